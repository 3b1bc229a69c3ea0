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
    private var markerClickListener: OnMarkerClickListener? = null
    private var infoWindowClickListener: OnInfoWindowClickListener? = null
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

    /**
     * The stand-in draws no animation: the camera is at once where the animation would end.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(options) { markerList.remove(it) }.also { markerList.add(it) }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay =
        TileOverlay(options.tileProvider) { overlayList.remove(it) }.also { overlayList.add(it) }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    /**
     * What a user's tap on the marker does: the listener hears of it first; unless it takes the
     * tap, the marker's info window opens and the camera centres on the marker.
     */
    fun performMarkerClick(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) == true) return
        markers.forEach { it.hideInfoWindow() }
        marker.showInfoWindow()
        moveCamera(CameraUpdateFactory.newLatLng(marker.position))
    }

    /**
     * What a user's tap on the marker's open info window does.
     */
    fun performInfoWindowClick(marker: Marker) {
        if (marker.isInfoWindowShown) infoWindowClickListener?.onInfoWindowClick(marker)
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        this.adapter = adapter
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMarkerClickListener {
        /**
         * True when the listener took the tap, so the map does nothing more.
         */
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    /**
     * Gives the view shown over a tapped marker: the whole window, or else only its contents.
     */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?

        fun getInfoContents(marker: Marker): View?
    }
}
