/*
 * Shows the waste collection intro screen: a horizontal list of trash can types, a vertical list
 * of favourite collection dates and the reminder settings. Setup runs in onViewStateRestored. The
 * lists are initialised and given row-click navigation there. Three view model streams are then
 * observed before load() is requested, and the screen's own clicks and back handling are wired.
 * State values drive what is visible, while reminder effects schedule or cancel a single named
 * daily WorkManager job. The back callback and onEditTextClicked both work on the bottom sheet
 * that holds the waste type list.
 */
package pl.norririo.treespot.featureWasteCollection.intro

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.wasteCollectionCommon.trashCan.putTrashCanId
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.framework.wasteCollectionCommon.trashCanType.putTrashCanTypeId
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanTypeList
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDateList
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.intro.favouritesList.FavouriteWasteCollectionDateViewHolderManager
import pl.norririo.treespot.featureWasteCollection.reminder.WasteCollectionReminderWork
import pl.norririo.treespot.featureWasteCollection.trashCanType.TrashCanTypeViewHolderManager
import pl.norririo.treespot.featureWasteCollection.wasteType.WasteTypeListPort

class WasteCollectionIntroFragment :
    Fragment(R.layout.fragment_waste_collection_intro),
    WasteTypeListPort {

    /**
     * Scoped to the feature_waste_collection_intro navigation graph, so every destination in that
     * graph shares this instance while the graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<WasteCollectionIntroViewModel>(R.id.feature_waste_collection_intro)

    /**
     * All wiring lives here, so it repeats each time the view is recreated; listeners and
     * observers are rebuilt against the new view and the new viewLifecycleOwner.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Lists are initialised before any observer is attached, so the first state that renders
        // the screen already has view holders and layout managers to submit into.
        requireView().findViewById<TrashCanTypeList>(R.id.trash_can_type_list).initialize(
            TrashCanTypeViewHolderManager(),
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
        )
        requireView().findViewById<WasteCollectionDateList>(R.id.favourite_collection_dates).initialize(
            FavouriteWasteCollectionDateViewHolderManager(),
            LinearLayoutManager(context),
        )

        with(
            requireView().findViewById<TrashCanTypeList>(R.id.trash_can_type_list),
        ) {
            onRowClickedListener { trashCanType ->
                findNavController().navigate(
                    R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_type_detail,
                    putTrashCanTypeId(
                        Bundle(),
                        trashCanType.id,
                    ),
                )
            }
        }

        with(
            requireView().findViewById<WasteCollectionDateList>(R.id.favourite_collection_dates),
        ) {
            // Rows carry a WasteCollectionDate, but navigation passes the id of its trash can, so
            // the detail screen opens for the bin, not for the date.
            onRowClickedListener { date ->
                findNavController().navigate(
                    R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_detail,
                    putTrashCanId(
                        Bundle(),
                        date.trashCan.id,
                    ),
                )
            }
        }

        // Observers come before load(), so the state that load() produces is received by this
        // view; observeSkipNull is used for the state streams and observeEvent for the one-off
        // reminder effects.
        with(viewModel) {
            observeSkipNull(viewStateLiveData, viewLifecycleOwner, ::renderView)
            observeSkipNull(reminderViewResult, viewLifecycleOwner, ::renderReminderView)
            observeEvent(reminderEffect, viewLifecycleOwner, ::renderReminderEffect)
            load()
        }

        // The intro text, its arrow and the trash_can_list view all share one click target that
        // opens the full trash can list.
        compoundClick(
            requireView().findViewById<TextView>(R.id.all_locations_intro),
            requireView().findViewById<ImageView>(R.id.all_locations_intro_arrow),
            requireView().findViewById<View>(R.id.trash_can_list),
        ) {
            findNavController().navigate(R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_list)
        }

        setupOnBackClicked()
        prepareBottomAppBar()
    }

    /**
     * Effects do not change the view: an added reminder (re)schedules the daily job at its time of
     * day and a removed one cancels it.
     */
    private fun renderReminderEffect(reminderViewEffect: ReminderViewEffect) {
        when (reminderViewEffect) {
            is ReminderViewEffect.ReminderAdded -> {
                createWorker(reminderViewEffect.dayTime)
            }
            ReminderViewEffect.ReminderRemoved -> {
                removeWorker()
            }
        }
    }

    private fun prepareBottomAppBar() {
        // Opens the drawer only when the host context implements DrawerMenuView; with any other
        // host the tap does nothing.
        requireView().findViewById<BottomAppBar>(R.id.bottom_app_bar).setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        prepareColor(requireView().findViewById<BottomAppBar>(R.id.bottom_app_bar))
    }

    /**
     * dayTime is an offset from midnight, and the job repeats every day after an initial delay
     * that lands on that time of day.
     */
    private fun createWorker(dayTime: Duration) {
        val workManager = WorkManager.getInstance(requireContext())
        val date = Date()
        val minutes =
            (date.hours * 60 + date.minutes).minutes
        // Delay until the next occurrence of the reminder time of day
        val delay = if (dayTime > minutes) {
            dayTime - minutes
        } else {
            1.days - minutes + dayTime
        }
        val workRequest =
            PeriodicWorkRequest.Builder(WasteCollectionReminderWork::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(delay.inWholeMinutes, TimeUnit.MINUTES)
                .build()
        // REPLACE means a new reminder time overrides the previously scheduled job instead of
        // adding a second one; the name must match the one cancelled in removeWorker.
        workManager.enqueueUniquePeriodicWork(
            "wasteCollectionWork",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest,
        )
    }

    private fun removeWorker() {
        val workManager = WorkManager.getInstance(requireContext())
        workManager.cancelUniqueWork("wasteCollectionWork")
    }

    /**
     * Visibility of the set/change controls comes from the current view state, not from the
     * reminder, so the controls stay hidden while there are no favourites.
     */
    private fun renderReminderView(reminderViewResult: ReminderViewResult) {
        val viewState = viewModel.viewStateLiveData.value
        val hasFavourites = viewState?.favouriteWasteCollectionDates?.isNotEmpty() == true
        if (hasFavourites) {
            showView(requireView().findViewById<ImageView>(R.id.set_reminder_icon))
            showView(requireView().findViewById<TextView>(R.id.set_reminder))
        } else {
            hideView(requireView().findViewById<ImageView>(R.id.set_reminder_icon))
            hideView(requireView().findViewById<TextView>(R.id.set_reminder))
        }
        when (reminderViewResult) {
            is ReminderViewResult.ReminderSet -> {
                // The text is built from the reminder's daysBefore and its dayTime offset.
                val days = reminderViewResult.reminder.daysBefore
                val hoursAndMinutes = reminderViewResult.reminder.dayTime
                val hours = hoursAndMinutes.inWholeHours.toInt()
                // Minutes are the remainder after whole hours: 7h05m gives hours 7 and minutes
                // "5", which is padded to "05", so the text ends "7:05"; hours are not padded.
                val minutes = (hoursAndMinutes.inWholeMinutes - hours * 60).toInt().toString()
                val finalMinutes = if (minutes.toInt() < 10) {
                    "0" + minutes
                } else if (minutes.length < 2) {
                    minutes + "0"
                } else {
                    minutes
                }
                showView(requireView().findViewById<TextView>(R.id.reminder_date))
                requireView().findViewById<TextView>(R.id.reminder_date).text =
                    getString(R.string.remind) + " " +
                    resources.getQuantityString(
                        R.plurals.days_value,
                        days,
                        days,
                    ) + " " + getString(R.string.before) + " " +
                    getString(R.string.at) + " " + "$hours:$finalMinutes"
                requireView().findViewById<TextView>(R.id.set_reminder).text =
                    getString(R.string.change_reminder)
                // The click target is set in both branches; only the label differs, "change"
                // versus "set", and both open the same reminder time dialog.
                compoundClick(
                    requireView().findViewById<TextView>(R.id.set_reminder),
                    requireView().findViewById<ImageView>(R.id.set_reminder_icon),
                    listener = {
                        findNavController().navigate(R.id.action_wasteCollectionIntroFragment_to_reminderTimeDialog)
                    },
                )
            }

            ReminderViewResult.ReminderNotSet -> {
                hideView(requireView().findViewById<TextView>(R.id.reminder_date))
                requireView().findViewById<TextView>(R.id.set_reminder).text =
                    getString(R.string.set_reminder)
                compoundClick(
                    requireView().findViewById<TextView>(R.id.set_reminder),
                    requireView().findViewById<ImageView>(R.id.set_reminder_icon),
                    listener = {
                        findNavController().navigate(R.id.action_wasteCollectionIntroFragment_to_reminderTimeDialog)
                    },
                )
            }
        }
    }

    /**
     * The flags are checked in order, so loading wins over error and error over success; if none
     * is set, the view is left as it was.
     */
    private fun renderView(viewState: WasteCollectionIntroViewState) {
        when {
            viewState.showLoading -> showLoading()

            viewState.showError -> showError()

            viewState.showSuccess -> showSuccess(
                trashCanTypes = viewState.trashCanTypes,
                favouriteWasteCollectionDates = viewState.favouriteWasteCollectionDates,
            )
        }
    }

    /**
     * Only the progress bar and the empty-favourites placeholder are touched; the lists keep
     * whatever they last showed.
     */
    private fun showLoading() {
        showView(requireView().findViewById<ProgressBar>(R.id.waste_collection_intro_progress))
        hideView(requireView().findViewById<View>(R.id.empty_favourite_collection_dates))
    }

    /**
     * Error only stops the spinner; no error view is shown and earlier list content remains.
     */
    private fun showError() {
        hideView(requireView().findViewById<ProgressBar>(R.id.waste_collection_intro_progress))
    }

    private fun showSuccess(
        trashCanTypes: List<TrashCanType>,
        favouriteWasteCollectionDates: List<WasteCollectionDate>,
    ) {
        hideView(requireView().findViewById<ProgressBar>(R.id.waste_collection_intro_progress))
        // Each list receives a mutable copy of the state's list rather than the list itself.
        requireView().findViewById<TrashCanTypeList>(R.id.trash_can_type_list)
            .submitList(
                trashCanTypes.toMutableList(),
            )
        // An empty favourites list shows the placeholder and hides the closest-dates header and
        // the all-locations link, the only entry to the trash can list.
        if (favouriteWasteCollectionDates.isNotEmpty()) {
            hideView(requireView().findViewById<View>(R.id.empty_favourite_collection_dates))
            showView(requireView().findViewById<TextView>(R.id.closests_collection_dates))
            showView(requireView().findViewById<TextView>(R.id.all_locations_intro))
            showView(requireView().findViewById<ImageView>(R.id.all_locations_intro_arrow))
        } else {
            showView(requireView().findViewById<View>(R.id.empty_favourite_collection_dates))
            hideView(requireView().findViewById<TextView>(R.id.closests_collection_dates))
            hideView(requireView().findViewById<TextView>(R.id.all_locations_intro))
            hideView(requireView().findViewById<ImageView>(R.id.all_locations_intro_arrow))
        }
        requireView().findViewById<WasteCollectionDateList>(R.id.favourite_collection_dates)
            .submitList(
                favouriteWasteCollectionDates.toMutableList(),
            )
        // The reminder is rendered again here because its control visibility depends on the
        // favourites just shown; the reminder observer alone would not react to favourites
        // changing.
        viewModel.reminderViewResult.value?.let { reminderViewResult ->
            renderReminderView(reminderViewResult)
        }
    }

    private fun setupOnBackClicked() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view and is registered
        // again when onViewStateRestored runs for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(requireView().findViewById<FrameLayout>(R.id.waste_type_list_panel))
            // When the sheet is expanded, back only collapses it. Otherwise the callback disables
            // itself and calls the activity's back handling, so the press falls through to other
            // handlers and is not caught by this callback again.
            isEnabled = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
            if (isEnabled) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Called through WasteTypeListPort to expand the waste type panel; the back callback above
     * collapses it again.
     */
    override fun onEditTextClicked() {
        BottomSheetBehavior.from(requireView().findViewById<FrameLayout>(R.id.waste_type_list_panel))
            .state = BottomSheetBehavior.STATE_EXPANDED
    }
}
