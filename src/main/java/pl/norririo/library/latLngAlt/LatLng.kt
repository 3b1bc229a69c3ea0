/*
 * A serializable latitude and longitude pair, with a factory that takes the two values.
 */
package pl.norririo.library.latLngAlt

import kotlinx.serialization.Serializable

@Serializable
data class LatLng(val latitude: Double, val longitude: Double) {
    companion object {
        fun create(lat: Double, lng: Double) = LatLng(lat, lng)
    }
}
