package pl.norririo.library.android_utils_library

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text given as it is or as a string resource.
 */
sealed class Text {
    abstract fun getText(context: Context): CharSequence

    data class String(val value: kotlin.String) : Text() {
        override fun getText(context: Context): CharSequence = value
    }

    data class Resource(@StringRes val id: Int) : Text() {
        override fun getText(context: Context): CharSequence = context.getText(id)
    }
}
