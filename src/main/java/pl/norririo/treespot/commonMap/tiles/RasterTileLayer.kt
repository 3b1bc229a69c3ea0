package pl.norririo.treespot.commonMap.tiles

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import java.io.File
import java.net.URL
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.treespot.commonModel.configuration.AppConstants

/**
 * The city's map from the raster tiles at AppConstants.mapTileUrl (those downloaded in Settings
 * from the app's maps folder), laid over a map view; a map's layers button shows or hides it.
 */
class RasterTileLayer(private val mapView: ControlledMapView) {

    private var overlay: TileOverlay? = null

    private val tiles = object : UrlTileProvider(TILE_SIZE, TILE_SIZE) {
        override fun getTileUrl(x: Int, y: Int, zoom: Int) =
            File(TreespotApplication.fileSettings.getFileProvider(FileType.AMISTAD_MAP).directory, AppConstants.mapTileFileName(zoom, x, y))
                .takeIf { it.isFile }?.toURI()?.toURL() ?: URL(AppConstants.mapTileUrl(zoom, x, y))
    }

    fun show() {
        if (overlay == null) mapView.runOnMap { overlay = it.addTileOverlay(TileOverlayOptions().tileProvider(tiles)) }
    }

    fun toggle() {
        val shown = overlay ?: return show()
        shown.remove()
        overlay = null
    }

    private companion object {
        const val TILE_SIZE = 512
    }
}
