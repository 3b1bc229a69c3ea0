/*
 * Converts between Android Location, Google Maps LatLng and the library's LatLng and LatLngAlt
 * types.
 */
package pl.norririo.library.android_utils_library.location

import android.location.Location
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Altitude is null when the location has none.
 */
fun Location.toLatLngAlt(): LatLngAlt = BaseLatLngAlt(latitude, longitude, if (hasAltitude()) altitude else null)

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Google LatLng has no altitude, so only latitude and longitude are passed on.
 */
fun com.google.android.gms.maps.model.LatLng.toLatLngAlt(): LatLngAlt = BaseLatLngAlt(latitude, longitude)

fun com.google.android.gms.maps.model.LatLng.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toGoogleLatLng() = com.google.android.gms.maps.model.LatLng(latitude, longitude)
