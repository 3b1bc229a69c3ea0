/*
 * Class objects for the Ndef and NfcA tag technologies.
 */
package pl.norririo.treespot.residentCard.nfc.techType

import android.nfc.tech.Ndef
import android.nfc.tech.NfcA

object NfcTech {
    val NDEF : Class<Ndef> = Ndef::class.java
    val NFCA : Class<NfcA> = NfcA::class.java
}
