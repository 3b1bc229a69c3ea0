/*
 * Start and end times, each formatted as day.month.year hours:minutes in the default locale.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Something that starts and ends at given times.
 */
interface Eventable {
    val dateStart: Date
    val dateEnd: Date

    fun createStartTimeString(): String = TIME_FORMAT.format(dateStart)

    fun createEndTimeString(): String = TIME_FORMAT.format(dateEnd)

    companion object {
        // A getter, so each access builds a new formatter and none is shared between threads.
        private val TIME_FORMAT get() = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    }
}
