package pl.norririo.treespot.guideUi.trip.tripDistancePicker

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * Picks a range, such as the lengths or durations of the trips a list shows, between the limits
 * its layout gives (valueFrom, valueTo, stepSize).
 */
class ProgressRangePicker(context: Context, attrs: AttributeSet?) : RangeSlider(context, attrs) {

    val isWholeRange: Boolean get() = values.first() <= valueFrom && values.last() >= valueTo

    fun setRange(from: Float, to: Float) {
        values = listOf(from.coerceIn(valueFrom, valueTo), to.coerceIn(valueFrom, valueTo))
    }

    fun reset() = setRange(valueFrom, valueTo)
}
