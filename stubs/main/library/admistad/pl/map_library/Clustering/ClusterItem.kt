// Stand-in for the map library's clustering (library.admistad.pl.map_library), which the registry
// does not serve: what a map item tells the clusters, its place and its texts.
package library.admistad.pl.map_library.Clustering

interface ClusterItem {
    val latitude: Double
    val longitude: Double

    fun getTitle(): String?

    fun getSnippet(): String?
}
