package pl.norririo.library.photo_utils_library

import androidx.annotation.DrawableRes

/**
 * A picture from the network or from the app's drawables.
 */
sealed class Photo {
    data class Url(val url: String) : Photo()
    data class Resource(@DrawableRes val resId: Int) : Photo()
}
