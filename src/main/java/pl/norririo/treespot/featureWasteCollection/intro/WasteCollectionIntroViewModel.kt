/*
 * Holds the state of the waste collection start screen and the reminder kept in preferences. load
 * first marks the state as loading. It then replaces the state with the can types and favourite
 * dates from the repository, or with an error state if a read throws SQLException. setReminder and
 * removeReminder write the preference, mirror it in reminderViewResult and post a one-off effect.
 * The screen uses that effect to schedule or cancel its daily work.
 */
package pl.norririo.treespot.featureWasteCollection.intro

import android.database.SQLException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.time.Duration
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.framework.wasteCollectionRepository.reminder.Reminder
import pl.norririo.framework.wasteCollectionRepository.reminder.ReminderPreferences
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * The waste collection start: can types, the next collections at favourite points, and the
 * reminder, which the reminder dialog of the same graph sets or removes.
 */
class WasteCollectionIntroViewModel : BaseCoroutineViewModel(), KoinComponent {

    private val repository: WasteCollectionRepository by inject()
    private val reminderPreferences: ReminderPreferences by inject()

    private val mutableViewState = MutableLiveData<WasteCollectionIntroViewState>()
    val viewStateLiveData: LiveData<WasteCollectionIntroViewState> = mutableViewState

    /**
     * Seeded from preferences when the view model is built, so a reminder saved earlier shows
     * before any call.
     */
    private val mutableReminderViewResult = MutableLiveData(reminderPreferences.reminder.toViewResult())
    val reminderViewResult: LiveData<ReminderViewResult> = mutableReminderViewResult

    private val mutableReminderEffect = MutableLiveData<LifecycledObject<ReminderViewEffect>>()
    val reminderEffect: LiveData<LifecycledObject<ReminderViewEffect>> = mutableReminderEffect

    fun load() {
        // Copying the current state keeps the last lists on screen while reloading. The first call
        // starts from the defaults.
        mutableViewState.value = (mutableViewState.value ?: WasteCollectionIntroViewState())
            .copy(showLoading = true, showError = false, showSuccess = false)
        launch {
            // Builds a fresh state rather than a copy. A success therefore clears the loading
            // flag, and an error also drops the lists shown before.
            mutableViewState.value = try {
                WasteCollectionIntroViewState(
                    showSuccess = true,
                    trashCanTypes = repository.getTrashCanTypes(),
                    favouriteWasteCollectionDates = repository.getFavouriteDates(),
                )
            } catch (exception: SQLException) {
                WasteCollectionIntroViewState(showError = true)
            }
        }
    }

    fun setReminder(daysBefore: Int, dayTime: Duration) {
        val reminder = Reminder(daysBefore, dayTime)
        // The preference is written first, so the stored value and the result published next
        // always agree.
        reminderPreferences.reminder = reminder
        mutableReminderViewResult.value = reminder.toViewResult()
        // The effect carries only the time of day; the day count stays in the stored reminder.
        mutableReminderEffect.postEvent(ReminderViewEffect.ReminderAdded(dayTime))
    }

    fun removeReminder() {
        reminderPreferences.reminder = null
        mutableReminderViewResult.value = ReminderViewResult.ReminderNotSet
        mutableReminderEffect.postEvent(ReminderViewEffect.ReminderRemoved)
    }

    /**
     * Maps a stored reminder to ReminderSet and null to ReminderNotSet.
     */
    private fun Reminder?.toViewResult() = this?.let(ReminderViewResult::ReminderSet) ?: ReminderViewResult.ReminderNotSet
}
