/*
 * Holds the decoded card entries found under the result key of a card state response.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.card

import kotlinx.serialization.Serializable
import pl.norririo.multiplatform.lukow.sdk.provider.card.dto.ResidentCardDTO

@Serializable
internal class CardStateResponse(
  val result: List<ResidentCardDTO>
)
