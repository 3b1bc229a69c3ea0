/*
 * Builds an alert dialog with a day-count picker and a 24-hour time picker, both prefilled from
 * the reminder the shared view model holds. The view model is scoped to the navigation graph, so
 * it is the same instance the start screen observes. Save calls setReminder, the neutral button
 * calls removeReminder, and cancel closes the dialog with no change. The screen then reacts to the
 * result and effect the view model publishes.
 */
package pl.norririo.treespot.featureWasteCollection.intro.reminder

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.intro.ReminderViewResult
import pl.norririo.treespot.featureWasteCollection.intro.WasteCollectionIntroViewModel

/**
 * Sets the reminder (how many days before a collection, at what time) or removes it, on the start
 * screen's view model.
 */
class ReminderTimeDialog : DialogFragment() {

    /**
     * The dialog must be opened while this graph is on the back stack; otherwise the view model
     * lookup fails.
     */
    private val viewModel: WasteCollectionIntroViewModel by navGraphViewModels(R.id.feature_waste_collection_intro)

    @Suppress("DEPRECATION") // hour and minute are API 23+; the app starts at API 21
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_reminder_time, null)
        // Only a ReminderSet prefills the pickers. ReminderNotSet or no value yet falls back to
        // the defaults.
        val reminder = (viewModel.reminderViewResult.value as? ReminderViewResult.ReminderSet)?.reminder
        val days = view.findViewById<NumberPicker>(R.id.reminder_days_before).apply {
            minValue = 0
            maxValue = MAX_DAYS_BEFORE
            // With no reminder the picker starts at one day before. The range 0 to 7 also allows a
            // reminder on the collection day itself.
            value = reminder?.daysBefore ?: 1
        }
        val dayTime = reminder?.dayTime ?: DEFAULT_DAY_TIME
        val time = view.findViewById<TimePicker>(R.id.reminder_time).apply {
            setIs24HourView(true)
            // Splits the duration into whole hours and the remaining minutes. For example, 18h30m
            // gives hour 18 and minute 1110 % 60 = 30.
            currentHour = dayTime.inWholeHours.toInt()
            currentMinute = (dayTime.inWholeMinutes % 60).toInt()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.reminder_title)
            .setView(view)
            .setPositiveButton(R.string.save_reminder) { _, _ ->
                viewModel.setReminder(days.value, time.currentHour.hours + time.currentMinute.minutes)
            }
            .setNeutralButton(R.string.remove_reminder) { _, _ -> viewModel.removeReminder() }
            .setNegativeButton(R.string.cancel_reminder, null)
            .create()
    }

    private companion object {
        /**
         * Upper bound of the days-before picker.
         */
        const val MAX_DAYS_BEFORE = 7
        /**
         * Six in the evening, used when no reminder is stored.
         */
        val DEFAULT_DAY_TIME = 18.hours
    }
}
