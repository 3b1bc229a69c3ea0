/*
 * A row of five StarViews for choosing a rating by touch or from code. On each touch event, every
 * star whose first quarter lies left of the finger is selected and the rest are deselected. The
 * count is stored in selectedCount and passed to onTouchEventListener. Selections play left to
 * right and deselections right to left, with each star starting 50 ms after the previous one.
 */
package pl.norririo.treespot.commonUi.rating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.time.Duration.Companion.milliseconds
import pl.norririo.library.view_utils_library.dip

class StarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val starsSize = 5

    private val stars = List(starsSize) {
        val star = StarView(context, attrs)
        addView(star)
        star
    }


    var onTouchEventListener: ((Int) -> Unit)? = null

    var selectedCount  = 0
        private set

    fun selectUntilIndex(index: Int) {
        // index is the number of stars to select and must be 0 to 5, otherwise subList throws. For
        // example, 3 selects the first three stars and deselects the last two.
        val starsToSelect = stars.subList(0, index)
        val starsToDeselect = stars - starsToSelect

        selectList(starsToSelect)
        deselectList(starsToDeselect)
    }

    init {
        val starWidth = dip(60)

        // Each star asks for 60 dp, and weight 1 shares any leftover row width equally among them.
        stars.forEach {
            it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).also { layoutParams ->
                layoutParams.width = starWidth
                layoutParams.weight = 1f
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        // A star counts as selected once the touch has passed its first quarter
        val starsToSelect = stars.filter { it.x + it.width / 4 < touchX }
        val starsToDeselect = stars - starsToSelect

        selectList(starsToSelect)
        deselectList(starsToDeselect)

        onTouchEventListener?.invoke(starsToSelect.size)

        return true
    }

    private fun selectList(starsToSelect: List<StarView>) {
        // Set from the selected list only, so it equals the number of stars now selected.
        selectedCount = starsToSelect.size

        starsToSelect.forEachIndexed { index, starView ->
            starView.selectStar(animationDelay = (50 * index).milliseconds)
        }
    }

    private fun deselectList(starsToDeselect: List<StarView>) {
        // Reversed so the rightmost star starts first. Clearing all five gives delays of 0, 50,
        // 100, 150 and 200 ms from right to left.
        starsToDeselect.reversed().forEachIndexed { index, starView ->
            starView.deselectStar(animationDelay = (50 * index).milliseconds)
        }
    }
}
