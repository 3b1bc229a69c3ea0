/*
 * Draws one dot per count in a horizontally centred row and fills the dot at selectedPosition with
 * the accent colour. Setting either property redraws the view.
 */
package pl.norririo.treespot.guideUi.trip.detail.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pl.norririo.treespot.guideUi.R

/**
 * A dot for each page of a pager, the current one filled in.
 */
class IndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var count = 0
        set(value) {
            field = value
            invalidate()
        }

    var selectedPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.brand_accent) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.placeholder) }

    override fun onDraw(canvas: Canvas) {
        // The radius is a quarter of the height, and dot centres sit four radii apart. Example:
        // height 40, width 200 and count 3 give radius 10, start 60 and centres at 60, 100 and
        // 140.
        val radius = height / 4f
        val start = width / 2f - (count - 1) * radius * 2
        repeat(count) { index ->
            canvas.drawCircle(start + index * radius * 4, height / 2f, radius, if (index == selectedPosition) selectedPaint else paint)
        }
    }
}
