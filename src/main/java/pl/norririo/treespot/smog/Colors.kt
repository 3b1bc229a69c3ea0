package pl.norririo.treespot.smog

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The colour a "#RRGGBB" or "#AARRGGBB" text names.
 */
@ColorInt
fun hexToColor(hex: String): Int = Color.parseColor(hex)

@ColorInt
@JvmName("hexToColorOf")
fun String.hexToColor(): Int = hexToColor(this)
