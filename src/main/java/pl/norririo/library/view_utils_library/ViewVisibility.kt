package pl.norririo.library.view_utils_library

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its place in the layout.
 */
fun View.evanesceView() {
    visibility = View.INVISIBLE
}

fun View.setVisibilityBoolean(visible: Boolean) = if (visible) showView() else hideView()

fun showView(vararg views: View) = views.forEach { it.showView() }

fun hideView(vararg views: View) = views.forEach { it.hideView() }

fun View.fadeIn() {
    alpha = 0f
    showView()
    animate().alpha(1f).setDuration(FADE_DURATION).start()
}

/**
 * Fades the view out; with [hide] it is gone at the end, else only invisible.
 */
fun View.fadeOut(hide: Boolean = false) {
    animate().alpha(0f).setDuration(FADE_DURATION).withEndAction { if (hide) hideView() else evanesceView() }.start()
}

private const val FADE_DURATION = 200L
