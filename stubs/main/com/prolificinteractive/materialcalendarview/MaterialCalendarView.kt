// Stand-in for com.prolificinteractive:material-calendarview, which the registry here serves only
// in a build for the old Android support library: a month of days that decorators mark and that
// reports the day chosen. Called members only.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A day of the calendar; [month] counts from 0, as java.util.Calendar does.
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int) {

    val date: Date get() = Calendar.getInstance().apply { clear(); set(year, month, day) }.time

    companion object {
        @JvmStatic
        fun from(date: Date): CalendarDay = Calendar.getInstance().apply { time = date }
            .let { CalendarDay(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }

        @JvmStatic
        fun today() = from(Date())
    }
}

interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean

    fun decorate(view: DayViewFacade)
}

/**
 * What a decorator changes in a day's cell.
 */
class DayViewFacade {
    var background: Drawable? = null
        private set

    fun setBackgroundDrawable(drawable: Drawable) {
        background = drawable
    }
}

fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}

/**
 * One month at a time, with buttons to the month before and after.
 */
class MaterialCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val decorators = mutableListOf<DayViewDecorator>()
    private var listener: OnDateSelectedListener? = null
    private val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val days = GridLayout(context).apply { columnCount = 7 }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(Button(context).apply { text = "<"; setOnClickListener { turn(-1) } })
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { text = ">"; setOnClickListener { turn(1) } })
        })
        addView(days)
        draw()
    }

    fun addDecorator(decorator: DayViewDecorator) {
        decorators += decorator
        draw()
    }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    private fun turn(months: Int) {
        month.add(Calendar.MONTH, months)
        draw()
    }

    /** A cell's share of the row: the seven columns split the width evenly. */
    private fun column() = GridLayout.LayoutParams().apply { width = 0; columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f) }

    private fun draw() {
        title.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.time)
        days.removeAllViews()
        repeat((month.get(Calendar.DAY_OF_WEEK) - month.firstDayOfWeek + 7) % 7) { days.addView(TextView(context), column()) }
        (1..month.getActualMaximum(Calendar.DAY_OF_MONTH)).forEach { number ->
            val day = CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), number)
            val facade = DayViewFacade()
            decorators.filter { it.shouldDecorate(day) }.forEach { it.decorate(facade) }
            days.addView(TextView(context).apply {
                text = number.toString()
                gravity = Gravity.CENTER
                background = facade.background
                setOnClickListener { listener?.onDateSelected(this@MaterialCalendarView, day, true) }
            }, column())
        }
    }
}
