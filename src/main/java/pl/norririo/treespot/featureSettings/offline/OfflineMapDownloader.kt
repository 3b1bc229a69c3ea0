/*
 * Lists every map tile covering the chosen area at each zoom from the offline minimum to the
 * maximum. Each tile's file name is the key and its download address the value, for
 * OfflineDownloader to fetch.
 */
package pl.norririo.treespot.featureSettings.offline

import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.featureSettings.map_area.mercatorX
import pl.norririo.treespot.featureSettings.map_area.mercatorY
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings

/**
 * The map tiles of the area the user chose, at every zoom of the offline maps' limits.
 */
class OfflineMapDownloader : OfflineDownloader(FileType.AMISTAD_MAP) {

    /**
     * The area chosen on the map area screen.
     */
    var area: LatLngBounds? = null

    override fun files(): Map<String, String> {
        // Throws IllegalStateException when no area is set; download reports it as a failed result
        // and rethrows it.
        val area = checkNotNull(area) { "No map area chosen" }
        return (SettingsSettings.minOfflineMapsZoom..SettingsSettings.maxOfflineMapsZoom).flatMap { zoom ->
            val tiles = 1 shl zoom
            // Each side has 2^zoom tiles, so zoom 12 has 4096: Mercator x 0.5 gives tile 2048, and
            // 1.0 at the east or south edge is held to 4095. The y range runs from the north-east
            // corner's smaller value to the south-west corner's.
            fun tile(position: Double) = (position * tiles).toInt().coerceIn(0, tiles - 1)
            (tile(area.southwest.mercatorX())..tile(area.northeast.mercatorX())).flatMap { x ->
                (tile(area.northeast.mercatorY())..tile(area.southwest.mercatorY())).map { y ->
                    AppConstants.mapTileFileName(zoom, x, y) to AppConstants.mapTileUrl(zoom, x, y)
                }
            }
        }.toMap()
    }
}
