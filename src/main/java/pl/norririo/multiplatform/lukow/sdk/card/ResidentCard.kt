package pl.norririo.multiplatform.lukow.sdk.card

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.Serializable

@Serializable
data class ResidentCard(val cardNumber: CardNumber,
                        val state: CardState,
                        val validTo: LocalDateTime?) {
    val isActive: Boolean get() {
        val ok = state == CardState.OK
        // A null validTo means the card never expires. The date is device-local time, as
        // fromMillis made it.
        val notExpired = validTo?.let { expiryDate: LocalDateTime ->
            Clock.System.now() < expiryDate.toInstant(TimeZone.currentSystemDefault())
        } ?: true;
        return ok && notExpired;
    }
}
