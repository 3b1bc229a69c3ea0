/*
 * A single star that swaps between an empty image and a filled image stacked in one frame, fading
 * and flipping each around the Y axis. isStarSelected holds the logical state. Selecting or
 * deselecting changes it at once and then starts both animations; a call that would not change the
 * state does nothing. Both images are 45 dp square and take their high-contrast drawables from the
 * preference at construction.
 */
package pl.norririo.treespot.commonUi.rating

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.time.Duration
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonUi.R

class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Changes before the animation starts, so repeated calls made while a star is animating are
     * ignored.
     */
    var isStarSelected = false
        private set

    private val interpolator = LinearInterpolator()
    /**
     * Length of each flip in milliseconds, shared by both images.
     */
    private val duration = 180L

    /**
     * Starts flipped 180°, fully transparent and hidden, which matches the unselected state.
     */
    private val filledStar = run {
        val imageSize = dip(45)
        val imageView = ImageView(context)

        if(ApplicationPreferences().highContrastEnabled)
            imageView.setImageResource(R.drawable.ic_star_filled_hc)
        else
            imageView.setImageResource(R.drawable.ic_star_filled)

        imageView.layoutParams = LayoutParams(imageSize, imageSize)
        imageView.rotationY = 180f
        imageView.alpha = 0f
        hideView(imageView)
        imageView
    }

    private val emptyStar = run {
        val imageSize = dip(45)
        val imageView = ImageView(context)

        if(ApplicationPreferences().highContrastEnabled)
            imageView.setImageResource(R.drawable.ic_star_empty_hc)
        else
            imageView.setImageResource(R.drawable.ic_star_empty)

        imageView.layoutParams = LayoutParams(imageSize, imageSize)
        imageView
    }

    /**
     * Added second so the filled star draws on top of the empty one.
     */
    init {
        addView(emptyStar)
        addView(filledStar)
    }

    fun selectStar(animationDelay: Duration){
        if(isStarSelected) return
        isStarSelected = true
        animateSelection(animationDelay)
    }

    fun deselectStar(animationDelay: Duration){
        if(!isStarSelected) return
        isStarSelected = false
        animateDeselection(animationDelay)
    }

    private fun animateDeselection(animationDelay: Duration) {
        // The empty star must be visible before it fades back in. The filled star is hidden only
        // in the end action, after its fade-out has finished.
        showView(emptyStar)

        filledStar.animate()
            .rotationY(180f)
            .alpha(0f)
            .withEndAction { hideView(filledStar) }
            .setStartDelay(animationDelay.inWholeMilliseconds)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()

        emptyStar.animate()
            .rotationY(0f)
            .setStartDelay(animationDelay.inWholeMilliseconds)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .alpha(1f)
            .start()
    }

    private fun animateSelection(animationDelay: Duration) {
        // Mirrors the deselect path: the filled star becomes visible first, and the empty star is
        // hidden when its fade-out ends.
        showView(filledStar)

        emptyStar.animate()
            .rotationY(180f)
            .alpha(0f)
            .withEndAction { hideView(emptyStar) }
            .setStartDelay(animationDelay.inWholeMilliseconds)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()

        filledStar.animate()
            .rotationY(0f)
            .setStartDelay(animationDelay.inWholeMilliseconds)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .alpha(1f)
            .start()
    }
}
