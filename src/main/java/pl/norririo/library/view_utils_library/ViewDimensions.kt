/*
 * Helpers for turning dp into pixels, changing top padding, reading colours and tinting images.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import android.content.res.ColorStateList

/**
 * Truncates toward zero: 10 dp at density 2.625 gives 26.25, so 26 px.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

fun View.setTopPadding(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun Context.loadColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

/**
 * Resolves the colour once into a single-colour tint list, so every view state gets the same tint.
 */
fun ImageView.setTintColorResource(@ColorRes color: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.loadColor(color)))
