package pl.norririo.library.weatherEngineLibrary

import java.util.TimeZone

/**
 * Where a forecast's time falls, seen from the present: the time that holds it, or its day.
 */
enum class DateType {
    NOW, TODAY, TOMORROW, THE_DAY_AFTER_TOMORROW, OTHER;

    companion object {
        /**
         * The day of [time] counted from the day of [now], both epoch milliseconds, in the
         * device's time zone.
         */
        fun of(time: Long, now: Long): DateType = when (localDay(time) - localDay(now)) {
            0L -> TODAY
            1L -> TOMORROW
            2L -> THE_DAY_AFTER_TOMORROW
            else -> OTHER
        }

        private fun localDay(millis: Long) =
            Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS)

        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
