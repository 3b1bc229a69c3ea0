// Stand-in for the private map library library.admistad.pl.map_library: see
// ControlledMapView/ControlledMapView.kt.
package library.admistad.pl.map_library.Clustering

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

/**
 * Puts items on the map as markers. Items that lie close together at the camera's zoom share one
 * cluster marker with their count; each time the camera comes to rest at another zoom, the
 * markers are laid out again. A single item's marker carries the item as its tag, for
 * AbstractClusterInfoAdapter.
 */
class ClusterManager<T : ClusterItem>(
    private val map: GoogleMap,
    private val iconGenerator: DefaultIconGenerator<T>,
) : GoogleMap.OnCameraIdleListener {

    private var items: List<T> = emptyList()
    private var markers: List<Marker> = emptyList()
    private var clusteredZoom: Float? = null

    init {
        map.setOnCameraIdleListener(this)
    }

    fun setItems(items: Collection<T>) {
        this.items = items.toList()
        cluster()
    }

    override fun onCameraIdle() {
        if (map.cameraPosition.zoom != clusteredZoom) cluster()
    }

    private fun cluster() {
        markers.forEach { it.remove() }
        val zoom = map.cameraPosition.zoom
        clusteredZoom = zoom
        // Web Mercator, in map units of a 256-unit world at zoom 0: items in one cell share a marker.
        val worldSize = 256 * 2.0.pow(zoom.toDouble())
        val cells = items.groupBy { item ->
            val sinLatitude = sin(item.latitude * PI / 180)
            val x = (item.longitude + 180) / 360 * worldSize
            val y = (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * worldSize
            floor(x / CELL_SIZE) to floor(y / CELL_SIZE)
        }
        markers = cells.values.map { group ->
            val single = group.singleOrNull()
            if (single != null) {
                map.addMarker(
                    MarkerOptions().position(LatLng(single.latitude, single.longitude))
                        .title(single.getTitle()).snippet(single.getSnippet())
                        .icon(iconGenerator.getClusterItemIcon(single)),
                ).also { it.tag = single }
            } else {
                map.addMarker(
                    MarkerOptions().position(LatLng(group.map { it.latitude }.average(), group.map { it.longitude }.average()))
                        .icon(iconGenerator.getClusterIcon(group.size)),
                )
            }
        }
    }

    private companion object {
        const val CELL_SIZE = 100.0
    }
}
