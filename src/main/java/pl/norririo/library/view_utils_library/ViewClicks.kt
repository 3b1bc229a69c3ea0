package pl.norririo.library.view_utils_library

import android.view.View

fun View.onClick(listener: () -> Unit) = setOnClickListener { listener() }

/**
 * For a listener that takes the clicked view.
 */
fun View.onClick(listener: View.OnClickListener) = setOnClickListener(listener)

/**
 * One action for several views that read as one control.
 */
fun compoundClick(vararg views: View, listener: () -> Unit) = views.forEach { it.onClick(listener) }
