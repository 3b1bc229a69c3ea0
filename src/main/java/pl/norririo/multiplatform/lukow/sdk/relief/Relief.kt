/*
 * Domain model of a relief holding an id, an optional validity window, a value and limit flags.
 */
package pl.norririo.multiplatform.lukow.sdk.relief

import kotlinx.datetime.LocalDateTime

class Relief(
    val id: Id,
    val name: String,
    val description: String,
    val validFrom: LocalDateTime?,
    val validTo: LocalDateTime?,
    val value: Value,
    val limits: Limits
) {
    /**
     * As a data class, Ids with equal rawValue compare equal, which Relief does not.
     */
    data class Id(
        val rawValue: Int
    )

    /**
     * Sealed, so a when over Percent and Amount needs no else branch.
     */
    sealed class Value {
        class Percent(val percent: Int) : Value()
        class Amount(val amount: Double) : Value()
    }

    class Limits(
        val hasLimit: Boolean,
        val limitDayUsed: Boolean,
        val limitWeekUsed: Boolean,
        val limitMonthUsed: Boolean,
        val limitQuarterUsed: Boolean,
        val limitYearUsed: Boolean
    )
}
