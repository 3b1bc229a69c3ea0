/*
 * Serializable card record whose asRelief turns its reductions into domain Relief objects.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.reduction.dto

import kotlinx.serialization.Serializable
import pl.norririo.multiplatform.lukow.sdk.relief.Relief

@Serializable
data class ResidentCardWithReductionsDTO(
    val cardState: Int,
    val cardNumber: String,
    val reductions: List<ReductionDTO>,
    val status: Int,
    val message: String
) {
    /**
     * Keeps list order and drops cardState, status and message.
     */
    fun asRelief() = reductions.map { it.asRelief() }
}
