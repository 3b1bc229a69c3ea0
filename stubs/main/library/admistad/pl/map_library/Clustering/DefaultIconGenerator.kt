// Stand-in for the private map library library.admistad.pl.map_library: see
// ControlledMapView/ControlledMapView.kt.
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Gives the marker images: the map's default marker for one item, a circle with the count for a
 * cluster.
 */
open class DefaultIconGenerator<T : ClusterItem>(protected val context: Context) {

    open fun getClusterItemIcon(clusterItem: T): BitmapDescriptor = BitmapDescriptorFactory.defaultMarker()

    open fun getClusterIcon(size: Int): BitmapDescriptor {
        val diameter = (CLUSTER_DIAMETER_DP * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = CLUSTER_COLOR })
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = radius
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(size.toString(), radius, radius - (text.ascent() + text.descent()) / 2, text)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private companion object {
        const val CLUSTER_DIAMETER_DP = 40
        const val CLUSTER_COLOR = 0xFF1565C0.toInt()
    }
}
