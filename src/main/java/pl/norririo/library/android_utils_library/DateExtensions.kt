/*
 * Formats a date as day.month.year hours:minutes in the device locale, unless another format is
 * passed.
 */
package pl.norririo.library.android_utils_library

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toDefaultString(format: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())): String =
    format.format(this)
