/*
 * Calendar decorator that picks out days found in a set and paints their background with an
 * optional drawable.
 */
package pl.norririo.treespot.componentEvent.calendar.decorator

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.HashSet

class ExistingEventDecorator(private val dates: HashSet<CalendarDay>, private val drawable: Drawable? = null) : DayViewDecorator{
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Matching relies on CalendarDay equality and hashing, so set entries must be the same day
        // values.
        val contains = dates.contains(day)
        println("CONTAINS day $day $contains")
        return contains
    }

    override fun decorate(view: DayViewFacade) {
        // With no drawable, matched days are still selected but look unchanged.
        drawable?.let { view.setBackgroundDrawable(it) }
    }
}
