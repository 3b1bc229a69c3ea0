// Stand-in for Google Play services' maps API (com.google.android.gms.maps): see GoogleMap.kt.
package com.google.android.gms.maps.model

/**
 * Where the camera looks, and how close.
 */
data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
