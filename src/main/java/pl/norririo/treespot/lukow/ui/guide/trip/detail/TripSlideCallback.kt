/*
 * Links a bottom sheet to the screen: each slide offset becomes a new background for the view with
 * id sliding, built by BackgroundCreator, and each settled state goes to settledStateListener. The
 * view is looked up once on construction, so rootView must already contain it.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator
import pl.norririo.treespot.lukow.R

class TripSlideCallback(
    rootView: ViewGroup,
    private val backgroundCreator: BackgroundCreator,
    private val settledStateListener: (Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    private val sliding: FrameLayout = rootView.findViewById(R.id.sliding)

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Called on every frame of movement, so a new background is assigned each time.
        sliding.background = backgroundCreator.onNewOffset(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                // Intermediate states are not reported
            }
            // Hidden is reported just like any other settled state.
            BottomSheetBehavior.STATE_HIDDEN -> {
                settledStateListener(newState)
            }
            else -> {
                settledStateListener(newState)
            }
        }
    }
}
