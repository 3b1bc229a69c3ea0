/*
 * Sets out an NFC reader that connects from an intent using a chosen tag technology and exposes
 * the NDEF message, records and payload.
 */
package pl.norririo.treespot.residentCard.nfc.read

import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcManager

internal interface ReadNFCI {

    val nfcManager: NfcManager

    val activityContext: Activity

    var nfcTech: NfcTech

    fun payload(): Payload

    fun records(): Records?

    fun message(): NdefMessage?

    fun connect(intent: Intent)

}
