package pl.norririo.treespot.guideUi.trip

import java.util.Locale
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.databinding.RowTripInfoDetailBinding

/**
 * Shows how long the trip takes and how long it is; a value the trip lacks is hidden.
 */
fun RowTripInfoDetailBinding.showTripInfo(trip: Trip) {
    val context = root.context
    tripDuration.setVisibilityBoolean(trip.duration != null)
    tripDuration.text = trip.duration?.let { minutes ->
        if (minutes < 60) context.getString(R.string.trip_duration_minutes, minutes)
        else context.getString(R.string.trip_duration_hours, minutes / 60, minutes % 60)
    }
    tripLength.setVisibilityBoolean(trip.length != null)
    tripLength.text = trip.length?.let { String.format(Locale.getDefault(), context.getString(R.string.trip_length_km), it) }
}
