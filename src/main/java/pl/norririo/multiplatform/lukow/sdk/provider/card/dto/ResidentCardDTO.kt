/*
 * Decodes one resident card entry and maps it to ResidentCard, converting the numeric state
 * through CardState.from and the millisecond expiry through fromMillis.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.card.dto

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.multiplatform.lukow.sdk.card.CardState
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.extensions.fromMillis

/**
 * validTo and message have defaults, so the decoder accepts input without them; the other fields
 * are required.
 */
@Serializable
internal class ResidentCardDTO(
  val cardState: Int,
  val cardNumber: String,
  val status: Int,
  val validTo: Long? = null,
  val message: String? = null
) {

  fun asCard(): ResidentCard = ResidentCard(
    cardNumber = CardNumber(cardNumber),
    state = CardState.from(cardState),
    validTo = validToDate()
  )

  private fun validToDate(): LocalDateTime? {
    return LocalDateTime.fromMillis(milliseconds = validTo)
  }
}
