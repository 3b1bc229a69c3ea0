/*
 * Compact rating label that shows a score as text out of 5 next to a star image, or hides both
 * when the rating is null.
 */
package pl.norririo.treespot.commonUi.rating

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DecimalFormat
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.databinding.RatingViewBinding

class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val viewBinding = RatingViewBinding.inflate(context.layoutInflater, this, true)

    fun setRating(rating: Double?){
        if(rating != null){
            showView(viewBinding.ratingText)
            showView(viewBinding.starImg)

            val df = DecimalFormat("#.#")
            // Whole values print with no decimal, so 4.0 gives "4/5". Other values round to one
            // decimal using DecimalFormat's default half-even mode, so 3.75 gives "3.8/5" and 3.25
            // gives "3.2/5". The decimal separator follows the default locale.
            val ratingString = if(rating == rating.toInt().toDouble()) rating.toInt() else df.format(rating)
            viewBinding.ratingText.text = "$ratingString/5"
        } else {
            hideView(viewBinding.ratingText)
            hideView(viewBinding.starImg)
        }
    }
}
