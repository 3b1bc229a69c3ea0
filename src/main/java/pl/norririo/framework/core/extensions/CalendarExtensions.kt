package pl.norririo.framework.core.extensions

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Calendar days from one day to another (negative when the second is earlier), whatever the
 * times of day.
 */
fun countDaysBetween(from: Calendar, to: Calendar): Int {
    fun midnight(day: Calendar) = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // Rounded, as a day across a daylight saving change is an hour longer or shorter.
    return ((midnight(to) - midnight(from)).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToInt()
}
