/*
 * Supplies the current NFC support result through a replaceable interface.
 */
package pl.norririo.treespot.residentCard.register.notRegistered

import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult

internal interface NfcStatePort {
    fun getState(): NfcSupportResult
}
