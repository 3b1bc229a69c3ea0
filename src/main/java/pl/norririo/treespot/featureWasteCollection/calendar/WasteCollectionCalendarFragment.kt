/*
 * Shows a calendar for one collection point and lists the can types collected on the day selected.
 * The point comes from the id in the fragment arguments. The point and its collection dates are
 * read once in the view lifecycle scope, and the calendar then jumps to the first date. The change
 * listener captures the loaded date list, so picking another day only filters in memory and reads
 * nothing again. showDay is the one place that fills the type list and toggles the empty message.
 */
package pl.norririo.treespot.featureWasteCollection.calendar

import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.extensions.countDaysBetween
import pl.norririo.framework.wasteCollectionCommon.trashCan.getTrashCanId
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanTypeList
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.trashCanType.TrashCanTypeViewHolderManager

/**
 * A collection point's calendar: it opens on the next collection day, and shows which cans are
 * emptied on the day picked.
 */
class WasteCollectionCalendarFragment : Fragment(R.layout.fragment_waste_collection_calendar) {

    private val repository: WasteCollectionRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val calendar = view.findViewById<CalendarView>(R.id.waste_collection_calendar_view)
        val types = view.findViewById<TrashCanTypeList>(R.id.waste_collection_calendar_types)
        types.initialize(TrashCanTypeViewHolderManager(), LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing id, or a lookup that yields nothing, ends the load. The screen then keeps
            // no title and an empty type list, and no listener is attached.
            val trashCan = arguments?.getTrashCanId()?.let { repository.getTrashCan(it) } ?: return@launch
            view.findViewById<TextView>(R.id.waste_collection_calendar_title).text = trashCan.name
            val dates = repository.getDates(trashCan.id)
            // Moves the calendar to the first date in the list. With no dates it stays on its own
            // current date.
            dates.firstOrNull()?.let { calendar.date = it.date.time }
            // The first day is shown directly, because the change listener is attached only on the
            // next line.
            showDay(view, dates, Calendar.getInstance().apply { timeInMillis = calendar.date })
            // month is zero-based, as Calendar.set expects. The time of day stays at the current
            // time.
            calendar.setOnDateChangeListener { _, year, month, day ->
                showDay(view, dates, Calendar.getInstance().apply { set(year, month, day) })
            }
        }
    }

    private fun showDay(view: View, dates: List<WasteCollectionDate>, day: Calendar) {
        // Keeps every date whose day count from the selected day is zero, so all can types
        // collected that day appear. For example, paper and glass both on the 5th give two
        // entries.
        val onDay = dates.filter { countDaysBetween(day, Calendar.getInstance().apply { time = it.date }) == 0 }
        view.findViewById<TrashCanTypeList>(R.id.waste_collection_calendar_types).submitList(onDay.map { it.trashCanType }.toMutableList())
        // The empty message shows only when no collection falls on the selected day.
        view.findViewById<TextView>(R.id.waste_collection_calendar_empty).setVisibilityBoolean(onDay.isEmpty())
    }
}
