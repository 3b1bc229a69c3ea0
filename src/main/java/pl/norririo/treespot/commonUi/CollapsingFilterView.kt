package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView

/**
 * The bar over a list that tells how many filters narrow it and opens them on a tap; it folds away
 * while the list scrolls down and comes back when it scrolls up.
 */
class CollapsingFilterView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setActiveFilters(0)
    }

    fun setActiveFilters(count: Int) {
        text = if (count == 0) context.getString(R.string.filters) else context.getString(R.string.filters_active, count)
    }

    fun collapseWith(list: RecyclerView) = list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) hideView() else if (dy < 0) showView()
        }
    })
}
