// Stand-in for the private map library library.admistad.pl.map_library: see
// ControlledMapView/ControlledMapView.kt.
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The info window of a ClusterManager's marker, given the item it shows (null for a cluster).
 */
abstract class AbstractClusterInfoAdapter(context: Context) : GoogleMap.InfoWindowAdapter {

    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun getInfoWindow(marker: Marker, item: ClusterItem?): View?

    abstract fun getInfoContents(marker: Marker, item: ClusterItem?): View?

    override fun getInfoWindow(marker: Marker) = getInfoWindow(marker, marker.tag as? ClusterItem)

    override fun getInfoContents(marker: Marker) = getInfoContents(marker, marker.tag as? ClusterItem)
}
