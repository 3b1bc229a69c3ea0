package pl.norririo.library.latLngAlt

/**
 * A distance between two points.
 */
@JvmInline
value class Distance(val inMeters: Double)
