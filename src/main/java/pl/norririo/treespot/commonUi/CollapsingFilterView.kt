/*
 * A vertical layout of a clickable header text above a content frame. The frame starts as GONE, a
 * header click flips it, and expand and collapse set it directly.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean

/**
 * A list's filters under a header that opens and closes them.
 */
class CollapsingFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val header = TextView(context).apply {
        setText(R.string.filters)
        setPadding(dip(16), dip(12), dip(16), dip(12))
        setTextColor(context.getColor(R.color.text_primary))
    }
    private val content = FrameLayout(context).apply { visibility = View.GONE }

    /**
     * Only VISIBLE counts as open; GONE and INVISIBLE both read as closed.
     */
    val isExpanded get() = content.visibility == View.VISIBLE

    init {
        orientation = VERTICAL
        addView(header)
        addView(content)
        header.onClick { content.setVisibilityBoolean(!isExpanded) }
    }

    /**
     * Replaces whatever the frame held, so it holds one filter view at a time. The open or closed
     * state is kept.
     */
    fun setContent(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    fun expand() = content.setVisibilityBoolean(true)

    fun collapse() = content.setVisibilityBoolean(false)
}
