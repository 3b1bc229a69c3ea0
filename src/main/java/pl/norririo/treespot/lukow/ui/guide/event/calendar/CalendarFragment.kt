/*
 * Shares EventListViewModel with the event list through the feature_events navigation graph. That
 * is why a day chosen here changes what the list shows when the user returns. Once the view model
 * reports all events loaded, every day each event spans is collected and marked by a decorator.
 * Tapping a day loads events for that date and pops back.
 */
package pl.norririo.treespot.lukow.ui.guide.event.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Calendar
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.componentEvent.calendar.decorator.ExistingEventDecorator
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewEffect
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentCalendarBinding

/**
 * The days with events marked; choosing a day lists that day's events.
 */
class CalendarFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentCalendarBinding.inflate(layoutInflater) }
    private val viewModel: EventListViewModel by navGraphViewModels(R.id.feature_events) { KoinViewModelFactory(null, null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.effectData.observeSkipNull(viewLifecycleOwner) { effect ->
            val events = (effect.peek() as? EventsViewEffect.AllEventsLoaded)?.events ?: return@observeSkipNull
            // A set, so a day covered by several events is stored once.
            val days = HashSet<CalendarDay>()
            events.forEach { event ->
                val day = Calendar.getInstance().apply { time = event.dateStart }
                // Steps one day at a time from the start while the time is not after the end. An
                // event from the 3rd at 10:00 to the 5th at 18:00 marks the 3rd, 4th and 5th,
                // since the 6th at 10:00 is after the end. An end before the start marks no day.
                while (!day.time.after(event.dateEnd)) {
                    days += CalendarDay.from(day.time)
                    day.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            // addDecorator adds to the calendar's existing decorators, so each delivery of the
            // effect adds one more.
            viewBinding.calendarView.addDecorator(ExistingEventDecorator(days, ContextCompat.getDrawable(requireContext(), R.drawable.event_day)))
        }
        viewBinding.calendarView.setOnDateChangedListener { _, date, _ ->
            viewModel.loadWithModifiers(listOf(ItemModifier.Sort.EventsByMinDays(date.date, 1)))
            findNavController().popBackStack()
        }
    }
}
