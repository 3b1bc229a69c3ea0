package pl.norririo.library.kotlinUtils.number

/**
 * Pads to two digits, e.g. 7 becomes "07".
 */
fun Int.withLeadingZero(): String = toString().padStart(2, '0')
