package pl.norririo.library.latLngAlt

/**
 * A position that may know its altitude.
 */
interface LatLngAlt {
    val latitude: Double
    val longitude: Double
    val altitude: Double?

    companion object {
        fun create(lat: Double, lng: Double): LatLngAlt = BaseLatLngAlt(lat, lng)
    }
}
