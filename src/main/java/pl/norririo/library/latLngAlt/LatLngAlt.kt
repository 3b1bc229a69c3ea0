package pl.norririo.library.latLngAlt

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A position that may know its altitude.
 */
interface LatLngAlt {
    val latitude: Double
    val longitude: Double
    val altitude: Double?

    /**
     * The great-circle distance to the point, on a sphere of the Earth's mean radius; altitude
     * aside.
     */
    fun distanceToPoint(point: LatLngAlt): Distance {
        val dLatitude = Math.toRadians(point.latitude - latitude)
        val dLongitude = Math.toRadians(point.longitude - longitude)
        val a = sin(dLatitude / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(point.latitude)) * sin(dLongitude / 2).pow(2)
        return Distance(2 * EARTH_RADIUS_METERS * asin(sqrt(a)))
    }

    companion object {
        private const val EARTH_RADIUS_METERS = 6_371_008.8

        fun create(lat: Double, lng: Double): LatLngAlt = BaseLatLngAlt(lat, lng)
    }
}
