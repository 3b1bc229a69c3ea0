// Stand-in for Google Play services' maps API (com.google.android.gms.maps), which draws its maps
// through Play services, a host that is not on these machines: keeps the camera, markers, tile
// overlays and listeners that the app's map code sets, for the code and tests to read; draws nothing.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * One map: its camera, the markers and tile overlays on it, and the listeners it calls.
 */
class GoogleMap internal constructor() {

    private val markerList = mutableListOf<Marker>()
    private val overlayList = mutableListOf<TileOverlay>()
    private var cameraIdleListener: OnCameraIdleListener? = null
    private var adapter: InfoWindowAdapter? = null

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    /**
     * The markers on the map, in the order they were added.
     */
    val markers: List<Marker> get() = markerList.toList()

    val tileOverlays: List<TileOverlay> get() = overlayList.toList()

    val infoWindowAdapter: InfoWindowAdapter? get() = adapter

    /**
     * Moves the camera at once; the camera comes to rest there, so the idle listener hears of it.
     */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        cameraIdleListener?.onCameraIdle()
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options) { markerList.remove(it) }.also { markerList.add(it) }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay =
        TileOverlay(options.tileProvider) { overlayList.remove(it) }.also { overlayList.add(it) }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        this.adapter = adapter
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    /**
     * Gives the view shown over a tapped marker: the whole window, or else only its contents.
     */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?

        fun getInfoContents(marker: Marker): View?
    }
}
