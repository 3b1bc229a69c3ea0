/*
 * Wraps a packed ARGB int; fromResource resolves the colour resource with no theme, so
 * theme-dependent colours are resolved without one.
 */
package pl.norririo.library.view_utils_library.color

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * A colour as an ARGB value.
 */
data class ColorValue(@ColorInt val argb: Int) {
    companion object {
        fun fromResource(@ColorRes color: Int, resources: Resources) = ColorValue(ResourcesCompat.getColor(resources, color, null))
    }
}
