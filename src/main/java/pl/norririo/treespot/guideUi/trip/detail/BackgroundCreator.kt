package pl.norririo.treespot.guideUi.trip.detail

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * The background of a trip's sheet: its top corners round while it lies low and square off as it
 * is pulled up to the top.
 */
class BackgroundCreator(@ColorInt private val color: Int, private val cornerRadius: Float) {

    /**
     * [offset] goes from -1 when the sheet is hidden through 0 when collapsed to 1 when expanded.
     */
    fun onNewOffset(offset: Float): Drawable = GradientDrawable().apply {
        setColor(color)
        val radius = cornerRadius * (1 - offset.coerceIn(0f, 1f))
        cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }
}
