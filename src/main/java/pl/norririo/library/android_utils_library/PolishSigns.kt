package pl.norririo.library.android_utils_library

/**
 * Lower case without Polish diacritics, e.g. "Żółć" becomes "zolc", for searching.
 */
fun String.removePolishSignsAndLowerCase(): String = lowercase().map { POLISH_SIGNS[it] ?: it }.joinToString("")

private val POLISH_SIGNS = mapOf(
    'ą' to 'a', 'ć' to 'c', 'ę' to 'e', 'ł' to 'l', 'ń' to 'n', 'ó' to 'o', 'ś' to 's', 'ź' to 'z', 'ż' to 'z',
)
