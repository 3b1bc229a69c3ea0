/*
 * Rasterizes route segments per requested tile. getTile gets each segment's styles and projects
 * its points into the tile's pixels. It keeps only segments whose bounds, widened by their widest
 * stroke, reach the tile. It strokes those paths style by style onto one bitmap, returns it as PNG
 * and recycles it.
 */
package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType

/**
 * Draws route segments into the map's tiles (Web Mercator, 256 map units a tile, drawn at twice
 * that in pixels), each in the styles its stylist gives; a tile that no segment crosses is NO_TILE.
 */
class RouterTileProvider(
    private val segments: List<MapSegment>,
    private val stylist: RouterStylist,
) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        // Map units across the whole world at this zoom: 256 at zoom 0, 2048 at zoom 3.
        val worldSize = TILE_UNITS * 2.0.pow(zoom)
        val drawn = segments.mapNotNull { segment ->
            val styles = stylist.stylesOf(segment)
            // The widest stroke in pixels, for example lineWidth 4 gives 8. A segment with no
            // styles is skipped.
            val margin = styles.maxOfOrNull { it.lineWidth * SCALE } ?: return@mapNotNull null
            val points = segment.points.map { project(it, worldSize, x, y) }
            // A bounding-box test widened by the margin. A point at x −6 with margin 8 still
            // counts, so the edge of a thick line just outside the tile is drawn. An empty segment
            // never counts.
            val crosses = points.isNotEmpty() && points.maxOf { it.first } >= -margin && points.minOf { it.first } <= TILE_SIZE + margin &&
                points.maxOf { it.second } >= -margin && points.minOf { it.second } <= TILE_SIZE + margin
            if (!crosses) return@mapNotNull null
            val path = Path()
            points.forEachIndexed { index, (px, py) -> if (index == 0) path.moveTo(px, py) else path.lineTo(px, py) }
            path to styles
        }
        if (drawn.isEmpty()) return TileProvider.NO_TILE
        val bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawn.forEach { (path, styles) ->
            styles.forEach { style ->
                val width = style.lineWidth * SCALE
                // Styles are stroked in list order, so each later style lies over the earlier
                // ones.
                canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.style = Paint.Style.STROKE
                    color = style.color.argb
                    strokeWidth = width
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    // Dashes are three widths long with gaps of two: width 8 gives 24 on and 16
                    // off.
                    if (style.lineType == LineType.DASHED) pathEffect = DashPathEffect(floatArrayOf(3 * width, 2 * width), 0f)
                })
            }
        }
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        // The PNG bytes are already in png, so the bitmap's memory can be freed.
        bitmap.recycle()
        return Tile(TILE_SIZE, TILE_SIZE, png.toByteArray())
    }

    /**
     * The point's pixel in tile (x, y).
     */
    private fun project(point: LatLngAlt, worldSize: Double, x: Int, y: Int): Pair<Float, Float> {
        val sinLatitude = sin(point.latitude * PI / 180)
        val worldX = (point.longitude + 180) / 360 * worldSize
        // Mercator y grows southward: latitude 0 gives half of worldSize.
        val worldY = (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * worldSize
        // Zoom 1, longitude 0: worldX is 256. In tile x=1 that gives (256 − 256)·2 = 0, the left
        // edge.
        return ((worldX - x * TILE_UNITS) * SCALE).toFloat() to ((worldY - y * TILE_UNITS) * SCALE).toFloat()
    }

    private companion object {
        const val TILE_UNITS = 256
        const val SCALE = 2
        const val TILE_SIZE = TILE_UNITS * SCALE
    }
}
