/*
 * Styles a plain button in code with its label, white text and background from resources.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import pl.norririo.library.mapButtonsLibrary.R

/**
 * The map's button that brings the camera to the user's position.
 */
class UserLocationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /**
     * Runs after the superclass has applied the attributes, so these values override any set in a
     * layout.
     */
    init {
        setText(R.string.user_location_button)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundResource(R.drawable.user_location_button)
    }
}
