package pl.norririo.treespot.featureSettings.map_area

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Where the point lies on the Web Mercator square of the world, from 0 in the west to 1 in the east.
 */
internal fun LatLng.mercatorX() = (longitude + 180) / 360

/**
 * Where the point lies on the Web Mercator square of the world, from 0 in the north to 1 in the south.
 */
internal fun LatLng.mercatorY() = (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2

private fun mercatorPoint(x: Double, y: Double) = LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)

/**
 * The area a map of this size, in density-independent pixels, shows around the camera; the world
 * is 256·2^zoom of them wide.
 */
internal fun CameraPosition.visibleArea(width: Float, height: Float): LatLngBounds {
    val world = 256 * 2.0.pow(zoom.toDouble())
    val x = target.mercatorX()
    val y = target.mercatorY()
    return LatLngBounds(
        mercatorPoint(x - width / 2 / world, y + height / 2 / world),
        mercatorPoint(x + width / 2 / world, y - height / 2 / world),
    )
}
