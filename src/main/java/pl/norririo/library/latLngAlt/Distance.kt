package pl.norririo.library.latLngAlt

/**
 * A distance on the Earth's surface.
 */
class Distance(val inMeters: Double)
