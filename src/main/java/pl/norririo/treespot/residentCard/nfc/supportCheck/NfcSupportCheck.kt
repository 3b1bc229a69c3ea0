/*
 * Reports the device's NFC state from the manager's default adapter: no adapter, adapter present
 * but off, or adapter on.
 */
package pl.norririo.treespot.residentCard.nfc.supportCheck

import android.nfc.NfcManager
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.NOT_SUPPORTED
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.SUPPORTED_DISABLED
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.SUPPORTED_ENABLED

class NfcSupportCheck(
    private val manager: NfcManager
) {
    fun hasSupport(): NfcSupportResult {
        // Read once so both branches test one adapter; null means the device has no NFC.
        val adapter = manager.defaultAdapter
        return when {
            adapter != null && adapter.isEnabled -> SUPPORTED_ENABLED
            adapter != null && !adapter.isEnabled -> SUPPORTED_DISABLED
            else -> NOT_SUPPORTED
        }
    }
}
