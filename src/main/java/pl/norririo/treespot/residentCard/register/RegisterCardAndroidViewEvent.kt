/*
 * Events the register-card view model emits; only an NFC-state change exists.
 */
package pl.norririo.treespot.residentCard.register

sealed class RegisterCardAndroidViewEvent {
    object NfcStateChanged : RegisterCardAndroidViewEvent()
}
