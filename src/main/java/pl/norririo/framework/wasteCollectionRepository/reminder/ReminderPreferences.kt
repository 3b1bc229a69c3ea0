/*
 * Keeps a Reminder in its own preferences file as two ints: the days before, and the time of day
 * in whole minutes. The presence of DAYS_BEFORE alone decides whether a reminder is set.
 */
package pl.norririo.framework.wasteCollectionRepository.reminder

import android.content.Context
import kotlin.time.Duration.Companion.minutes
import pl.norririo.library.android_shared_preferences_library.Preferences

/**
 * The reminder the user has set, if any.
 */
class ReminderPreferences(context: Context) : Preferences("WASTE_COLLECTION_REMINDER", context) {

    var reminder: Reminder?
        get() = if (preferences.contains(DAYS_BEFORE)) {
            // Minutes are turned back into a Duration; 7:30 is stored as 450 and read as
            // 450.minutes, and any seconds are lost.
            Reminder(preferences.getInt(DAYS_BEFORE, 0), preferences.getInt(DAY_TIME_MINUTES, 0).minutes)
        } else {
            null
        }
        set(value) {
            preferences.edit().apply {
                // Setting null clears the whole file, so both keys are removed together.
                if (value == null) clear() else putInt(DAYS_BEFORE, value.daysBefore).putInt(DAY_TIME_MINUTES, value.dayTime.inWholeMinutes.toInt())
            }.apply()
        }

    private companion object {
        const val DAYS_BEFORE = "DAYS_BEFORE"
        const val DAY_TIME_MINUTES = "DAY_TIME_MINUTES"
    }
}
