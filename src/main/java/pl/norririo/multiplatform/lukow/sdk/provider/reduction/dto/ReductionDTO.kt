/*
 * Holds a serializable reduction record and turns it into a Relief, mapping its id, optional
 * millisecond validity bounds, amount-or-percent value and six limit flags.
 */
package pl.norririo.multiplatform.lukow.sdk.provider.reduction.dto

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import pl.norririo.multiplatform.lukow.sdk.extensions.fromMillis
import pl.norririo.multiplatform.lukow.sdk.relief.Relief

@Serializable
data class ReductionDTO(
    val name: String,
    val description: String,
    val validFrom: Long? = null,
    val validTo: Long? = null,
    val amountReduction: Boolean,
    val reduction: Double,
    val code: Int,
    val reductionId: Int,
    val hasLimit: Boolean,
    val limitDayUsed: Boolean,
    val limitWeekUsed: Boolean,
    val limitMonthUsed: Boolean,
    val limitQuarterUsed: Boolean,
    val limitYearUsed: Boolean
) {
    fun asRelief(): Relief = Relief(id(), name, description, validFrom(), validTo(), createValue(), createLimits())

    private fun id() = Relief.Id(reductionId)

    /**
     * Both bounds pass the nullable millisecond value straight to fromMillis, whose result is kept
     * nullable here.
     */
    private fun validTo(): LocalDateTime? = LocalDateTime.fromMillis(validTo)

    private fun validFrom() = LocalDateTime.fromMillis(validFrom)

    private fun createLimits() =
        Relief.Limits(hasLimit, limitDayUsed, limitWeekUsed, limitMonthUsed, limitQuarterUsed, limitYearUsed)

    private fun createValue(): Relief.Value {
        return if (amountReduction) {
            Relief.Value.Amount(reduction)
        } else {
            // Percent takes an Int, so toInt drops the fraction: a reduction of 12.7 becomes 12
            // percent, while the amount branch keeps 12.7.
            Relief.Value.Percent(reduction.toInt())
        }
    }
}
