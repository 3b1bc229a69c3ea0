/*
 * Formats dates as year-month-day text, and date-times add hour:minute:second after a space.
 */
package pl.norririo.multiplatform.lukow.dateExtensions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import pl.norririo.library.kotlinUtils.number.withLeadingZero

fun LocalDateTime.asDefaultString(): String {
    // Nanoseconds are dropped, and only the year skips withLeadingZero.
    return "${year}-${monthNumber.withLeadingZero()}-${dayOfMonth.withLeadingZero()} ${hour.withLeadingZero()}:${minute.withLeadingZero()}:${second.withLeadingZero()}"
}

fun LocalDate.asDefaultString(): String {
    return "${year}-${monthNumber.withLeadingZero()}-${dayOfMonth.withLeadingZero()}"
}
