// Stand-in for the private map library library.admistad.pl.map_library: see
// ControlledMapView/ControlledMapView.kt.
package library.admistad.pl.map_library.Clustering

/**
 * Something shown on the map as a marker, or counted in a cluster marker with its neighbours.
 */
interface ClusterItem {
    val latitude: Double
    val longitude: Double

    fun getTitle(): String

    fun getSnippet(): String?
}
