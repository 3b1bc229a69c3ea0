/*
 * Stores a title and a URL under fixed keys; each put returns the bundle for chaining.
 */
package pl.norririo.library.android_utils_library

import android.os.Bundle

private const val TITLE = "TITLE"
private const val URL = "URL"

fun Bundle.putTitle(title: String): Bundle = apply { putString(TITLE, title) }

/**
 * Falls back to "" when no title is stored, whereas getURL gives null.
 */
fun Bundle.getTitle(): String = getString(TITLE, "")

fun Bundle.putURL(url: String): Bundle = apply { putString(URL, url) }

fun Bundle.getURL(): String? = getString(URL)
