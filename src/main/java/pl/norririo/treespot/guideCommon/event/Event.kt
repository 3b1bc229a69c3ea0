/*
 * Holds an event item read from the item table and formats it for display and for the device
 * calendar. The converter requires date_start and uses it for a missing end, so an event without
 * an end has equal start and end. createTimeString checks that equality first to pick the
 * single-moment format. day packs a date into a comparable number for isTheSameDay.
 */
package pl.norririo.treespot.guideCommon.event

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.dateOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.guide.repository.stringOrNull
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.itemId
import pl.norririo.treespot.guideCommon.item.photoId
import pl.norririo.treespot.guideCommon.item.position
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId
import pl.norririo.treespot.treespotCommon.baseItem.Placementable

/**
 * An event from its start to its end; photoId is the multimedia id of its main photo.
 */
data class Event(
    override val id: ItemId,
    val latLngAlt: LatLngAlt,
    override val name: String,
    val categoryId: Int,
    val photoId: MultimediaId?,
    override val dateStart: Date,
    override val dateEnd: Date,
    val address: String,
    val postalCode: String,
    val city: String,
    val customAttributes: String?,
) : BasePositionableEvent, Placementable {

    override val position: LatLngAlt get() = latLngAlt

    /**
     * The position reader fills missing coordinates with 0.0, so an event counts as placed only
     * when either coordinate is nonzero; a point exactly at 0,0 counts as unplaced.
     */
    override val hasPosition: Boolean get() = latLngAlt.latitude != 0.0 || latLngAlt.longitude != 0.0

    override fun getPhoto(size: ImageSize): Photo? = photoId?.let { size.photoOf(it.value) }

    fun getCategoryPhoto(size: ImageSize): Photo = size.categoryPhotoOf(categoryId)

    /**
     * Exact millisecond equality, which the converter produces whenever date_end is missing.
     */
    fun isTheSameDate() = dateStart == dateEnd

    /**
     * Compares calendar days in the default time zone, so 23:00 and 01:00 the next day are
     * different days.
     */
    fun isTheSameDay() = day(dateStart) == day(dateEnd)

    /**
     * "17.12.2026 10:00" for an event without an end, "17.12.2026 10:00 - 18:00" within one day,
     * "17.12.2026 - 19.12.2026" over several days.
     */
    fun createTimeString(): String {
        // SimpleDateFormat keeps mutable state, so each call builds its own formatters with the
        // device locale.
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Branch order matters: equal dates also fall on the same day, so isTheSameDate has to be
        // checked before isTheSameDay.
        return when {
            isTheSameDate() -> "${date.format(dateStart)} ${time.format(dateStart)}"
            isTheSameDay() -> "${date.format(dateStart)} ${time.format(dateStart)} - ${time.format(dateEnd)}"
            else -> "${date.format(dateStart)} - ${date.format(dateEnd)}"
        }
    }

    /**
     * Opens the device calendar on a new entry for this event.
     */
    fun putToCalendar(context: Context) {
        // The location joins only the non-blank parts of address and city with ", "; for example,
        // "Main 1" and "" give "Main 1". The postal code is not passed.
        context.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateStart.time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateEnd.time)
                .putExtra(CalendarContract.Events.TITLE, name)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, listOf(address, city).filter { it.isNotBlank() }.joinToString()),
        )
    }

    /**
     * Packs year and day of year into one number, so day 45 of 2026 gives 2026045. The day of year
     * never exceeds 366, so two different days never share a number.
     */
    private fun day(date: Date) = Calendar.getInstance().apply { time = date }
        .let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }

    companion object {
        /**
         * A row without date_start throws IllegalStateException and fails the conversion; a
         * missing date_end becomes the start.
         */
        val converter = ItemConverter { cursor ->
            val start = cursor.dateOrNull("date_start") ?: throw IllegalStateException("Event without a start")
            Event(
                cursor.itemId(), cursor.position(), cursor.string("name"),
                cursor.int("category_id"), cursor.photoId(), start, cursor.dateOrNull("date_end") ?: start,
                cursor.string("address"), cursor.string("postal_code"), cursor.string("city"),
                cursor.stringOrNull("custom_attributes"),
            )
        }
    }
}
