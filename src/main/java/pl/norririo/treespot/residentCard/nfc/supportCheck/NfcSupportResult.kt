/*
 * The three NFC states that NfcSupportCheck.hasSupport can return.
 */
package pl.norririo.treespot.residentCard.nfc.supportCheck

enum class NfcSupportResult {
    NOT_SUPPORTED, SUPPORTED_ENABLED, SUPPORTED_DISABLED
}
