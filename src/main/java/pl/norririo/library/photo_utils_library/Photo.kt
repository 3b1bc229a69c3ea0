package pl.norririo.library.photo_utils_library

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.io.File

/**
 * A picture from the network (or from its saved file when there is one) or from the app's
 * drawables.
 */
sealed class Photo {
    data class Url(val url: String, val file: File? = null) : Photo()
    data class Resource(@DrawableRes val resId: Int) : Photo()

    fun load(context: Context) = PhotoLoader(this, context)

    fun load(view: ImageView) = PhotoLoader(this, view.context)
}
