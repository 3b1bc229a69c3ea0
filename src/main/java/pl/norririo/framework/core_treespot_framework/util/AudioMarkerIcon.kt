package pl.norririo.framework.core_treespot_framework.util

import androidx.annotation.DrawableRes

/**
 * How the map marks a point with a recording.
 */
sealed class AudioMarkerIcon {
    data class Icon(@DrawableRes val drawable: Int) : AudioMarkerIcon()
}
