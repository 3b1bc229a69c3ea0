package pl.norririo.library.view_utils_library

import android.view.View

fun View.onClick(listener: () -> Unit) = setOnClickListener { listener() }

/**
 * One action for several views that read as one control.
 */
fun compoundClick(vararg views: View, listener: () -> Unit) = views.forEach { it.onClick(listener) }
