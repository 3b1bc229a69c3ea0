// Stand-in for Google Play services' maps API (com.google.android.gms.maps): see GoogleMap.kt.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * A change of the camera, applied by GoogleMap.moveCamera.
 */
class CameraUpdate internal constructor(internal val applyTo: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    private const val MAX_ZOOM = 21f

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }

    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { it.copy(zoom = zoom) }

    /**
     * The camera over the middle of the bounds, at the greatest zoom (Web Mercator, a world of 256
     * pixels at zoom 0) that shows them whole in a map of the size, [padding] pixels from its edges.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = CameraUpdate {
        val spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360
        val spanY = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * PI)
        val zoomX = log2(max(width - 2 * padding, 1) / (256 * spanX))
        val zoomY = log2(max(height - 2 * padding, 1) / (256 * spanY))
        CameraPosition(bounds.center, min(min(zoomX, zoomY).toFloat(), MAX_ZOOM))
    }

    private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + latitude * PI / 360))
}
