/*
 * Turns two range pickers into an optional length filter and an optional duration filter for
 * trips. Construction adds a listener to each picker that rewrites its label with the chosen
 * bounds, and then resets both pickers. After that, modifiers() can be read at any time to get the
 * current filters.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.list

import android.widget.TextView
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker
import pl.norririo.treespot.lukow.R

/**
 * The length and duration pickers of a trip filter, with their labels, from the whole ranges on; a
 * picker left at its whole range narrows nothing.
 */
class TripRangesPanel(
    private val lengthPicker: ProgressRangePicker,
    lengthLabel: TextView,
    private val durationPicker: ProgressRangePicker,
    durationLabel: TextView,
) {
    init {
        // Both bounds are cut to whole numbers for the label, so a range of 2.7 to 12.9 shows as 2
        // and 12.
        lengthPicker.addOnChangeListener { picker, _, _ ->
            lengthLabel.text = lengthLabel.context.getString(R.string.trip_length_range, picker.values[0].toInt(), picker.values[1].toInt())
        }
        durationPicker.addOnChangeListener { picker, _, _ ->
            durationLabel.text = durationLabel.context.getString(R.string.trip_duration_range, picker.values[0].toInt(), picker.values[1].toInt())
        }
        // Runs after the listeners are added, so any change the reset reports also reaches the
        // labels.
        reset()
    }

    fun reset() {
        lengthPicker.reset()
        durationPicker.reset()
    }

    /**
     * A picker left at its whole range gives null through takeUnless, and listOfNotNull drops it,
     * so with both pickers untouched the list is empty. Length keeps fractional bounds as Double,
     * while duration truncates to Int, so 30.5 becomes 30.
     */
    fun modifiers(): List<ItemModifier> = listOfNotNull(
        ItemModifier.Length(lengthPicker.values[0].toDouble(), lengthPicker.values[1].toDouble()).takeUnless { lengthPicker.isWholeRange },
        ItemModifier.Duration(durationPicker.values[0].toInt(), durationPicker.values[1].toInt()).takeUnless { durationPicker.isWholeRange },
    )
}
