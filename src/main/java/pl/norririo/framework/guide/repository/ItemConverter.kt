package pl.norririo.framework.guide.repository

import android.database.Cursor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns the current row of a cursor into an item.
 */
fun interface ItemConverter<T> {
    fun convert(cursor: Cursor): T
}

/**
 * Column readers for rows that may not hold every column: a column the query did not select, or a
 * null value, reads as null.
 */
fun Cursor.stringOrNull(column: String): String? =
    getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let(::getString)

fun Cursor.string(column: String): String = stringOrNull(column).orEmpty()

fun Cursor.intOrNull(column: String): Int? = getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let(::getInt)

fun Cursor.int(column: String): Int = intOrNull(column) ?: 0

fun Cursor.doubleOrNull(column: String): Double? =
    getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let(::getDouble)

fun Cursor.dateOrNull(column: String): Date? = stringOrNull(column)?.let { DATE_FORMAT.get()!!.parse(it) }

/**
 * How the database writes dates: "2026-12-17 18:30:00", local time.
 */
val DATE_FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
}
