// Stand-in for Google Play services' maps API (com.google.android.gms.maps): see GoogleMap.kt.
package com.google.android.gms.maps.model

import java.net.URL

/**
 * One map tile's image: width and height in pixels, and the encoded image (PNG or JPEG).
 */
class Tile(@JvmField val width: Int, @JvmField val height: Int, @JvmField val data: ByteArray?)

/**
 * Gives the image of each tile of a tile overlay; the map asks for the tiles it shows.
 */
interface TileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): Tile?

    companion object {
        /**
         * The answer for a tile that has nothing to show.
         */
        @JvmField
        val NO_TILE = Tile(-1, -1, null)
    }
}

class TileOverlayOptions {
    var tileProvider: TileProvider? = null
        private set

    fun tileProvider(tileProvider: TileProvider) = apply { this.tileProvider = tileProvider }
}

/**
 * Tiles laid over the map, made by GoogleMap.addTileOverlay; they stay there until removed.
 */
class TileOverlay internal constructor(val tileProvider: TileProvider?, private val onRemove: (TileOverlay) -> Unit) {
    fun remove() = onRemove(this)

    /**
     * The stand-in keeps no tiles, so there is nothing to drop.
     */
    fun clearTileCache() = Unit
}

/**
 * Tiles fetched from the URLs the subclass gives: NO_TILE where it gives none, null (the map asks
 * again later) where a fetch fails.
 */
abstract class UrlTileProvider(private val width: Int, private val height: Int) : TileProvider {

    abstract fun getTileUrl(x: Int, y: Int, zoom: Int): URL?

    final override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val url = getTileUrl(x, y, zoom) ?: return TileProvider.NO_TILE
        return runCatching { Tile(width, height, url.openStream().use { it.readBytes() }) }.getOrNull()
    }
}
