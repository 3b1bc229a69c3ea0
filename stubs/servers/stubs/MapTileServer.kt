// Replacement for the map tile server (AppConstants.mapTileUrl), in stubs/: answers
// styles/{style}/{z}/{x}/{y}[@2x].png with plain raster tiles in the colours that
// stubs/data/map-tiles/styles.json gives each style: the land, the tile's edges and its z/x/y.
package stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class MapTileServer(dataDir: File = File("stubs/data/map-tiles"), port: Int = 0) : StubServer(port) {

    private val styles = Json.parseToJsonElement(File(dataDir, "styles.json").readText()).jsonObject

    /** The URL pattern of this server's tiles in a style, as AppConstants.mapTileUrl takes it. */
    fun tileUrl(style: String = "basic-preview") = "$url/styles/$style/{z}/{x}/{y}@2x.png"

    init {
        route("GET", "/styles/([\\w-]+)/(\\d+)/(\\d+)/(\\d+)(@2x)?\\.png") { request ->
            val (style, z, x, y, retina) = request.groups
            tile(style, z.toInt(), x.toInt(), y.toInt(), if (retina.isEmpty()) 256 else 512)
        }
    }

    private fun tile(styleName: String, z: Int, x: Int, y: Int, size: Int): Response {
        val style = styles[styleName]?.jsonObject ?: return status(404)
        if (z > 22 || x >= 1 shl z || y >= 1 shl z) return status(404)
        val colour = { name: String -> Color.decode(style.getValue(name).jsonPrimitive.content) }
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = colour("land")
            fillRect(0, 0, size, size)
            color = colour("grid")
            drawRect(0, 0, size - 1, size - 1)
            color = colour("label")
            drawString("$z/$x/$y", 8, 20)
            dispose()
        }
        return Response(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }
}
