/*
 * Deserializable wrapper whose result field holds the resident cards, each with its reductions.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.reduction

import kotlinx.serialization.Serializable
import pl.norririo.multiplatform.lukow.sdk.provider.reduction.dto.ResidentCardWithReductionsDTO

@Serializable
class ReductionsResponse internal constructor(
    val result: List<ResidentCardWithReductionsDTO>
)
