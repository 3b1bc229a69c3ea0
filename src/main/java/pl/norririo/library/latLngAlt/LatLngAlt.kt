package pl.norririo.library.latLngAlt

/**
 * A position that may know its altitude.
 */
interface LatLngAlt {
    val latitude: Double
    val longitude: Double
    val altitude: Double?

    /**
     * The distance to the other point along the Earth's surface.
     */
    fun distanceToPoint(other: LatLngAlt): Distance {
        val result = FloatArray(1)
        android.location.Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return Distance(result[0].toDouble())
    }

    companion object {
        fun create(lat: Double, lng: Double): LatLngAlt = BaseLatLngAlt(lat, lng)
    }
}
