package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import pl.norririo.library.latLngAlt.Distance
import pl.norririo.library.view_utils_library.setVisibilityBoolean

/**
 * How far the user is from an item; hidden while the user's position is unknown.
 */
class LocationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setDistance(distance: Distance?) {
        setVisibilityBoolean(distance != null)
        val meters = distance?.inMeters ?: return
        text = if (meters < 1000) "${meters.toInt()} m" else String.format(Locale.getDefault(), "%.1f km", meters / 1000)
    }
}
