package pl.norririo.treespot.residentCard.nfc.supportCheck

import android.nfc.NfcManager
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.NOT_SUPPORTED
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.SUPPORTED_DISABLED
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult.SUPPORTED_ENABLED

class NfcSupportCheck(
    private val manager: NfcManager
) {
    /**
     * A null default adapter means the device has no NFC hardware. An adapter that exists but is
     * switched off yields SUPPORTED_DISABLED.
     */
    fun hasSupport(): NfcSupportResult {
        val device = manager.defaultAdapter
        return when {
            device != null && device.isEnabled -> SUPPORTED_ENABLED
            device != null && !device.isEnabled -> SUPPORTED_DISABLED
            else -> NOT_SUPPORTED
        }
    }
}
