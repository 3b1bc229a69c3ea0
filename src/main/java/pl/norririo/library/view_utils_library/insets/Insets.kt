package pl.norririo.library.view_utils_library.insets

import android.view.View
import android.view.WindowInsets
import androidx.lifecycle.LiveData

/**
 * The system bars' insets of a window, in pixels.
 */
data class Insets(
    val systemWindowInsetLeft: Int,
    val systemWindowInsetTop: Int,
    val systemWindowInsetRight: Int,
    val systemWindowInsetBottom: Int,
)

interface InsetsProvider {
    val insetsLiveData: LiveData<Insets>
}

/**
 * The insets a view receives, each time the system applies them.
 */
class ViewInsetsProvider(view: View) : LiveData<Insets>() {
    init {
        view.setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
            @Suppress("DEPRECATION")
            value = Insets(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            insets
        }
        view.requestApplyInsets()
    }
}
