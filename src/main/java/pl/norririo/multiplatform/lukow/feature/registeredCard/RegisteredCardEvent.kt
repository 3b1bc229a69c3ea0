/*
 * One-off events from the registered-card screen model; CardRemoved is sent after the stored card
 * number is cleared.
 */
package pl.norririo.multiplatform.lukow.feature.registeredCard

sealed class RegisteredCardEvent {
    object CardRemoved : RegisteredCardEvent()
}
