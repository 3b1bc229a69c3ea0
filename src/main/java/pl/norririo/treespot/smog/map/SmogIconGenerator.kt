/*
 * Builds map marker icons for measuring stations. The circle drawable is loaded once per
 * generator. For each station, getClusterItemIcon tints it with the colour of the station's
 * current air state, then renders it through drawableToBitmap into a bitmap descriptor. Every call
 * retints the same drawable, so each icon takes the colour set just before its bitmap is drawn.
 */
package pl.norririo.treespot.smog.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import library.admistad.pl.map_library.Clustering.DefaultIconGenerator
import pl.norririo.treespot.smog.R
import pl.norririo.treespot.smog.hexToColor
import pl.norririo.treespot.smog.viewModels.ViewMesureStationDetail

class SmogIconGenerator(context: Context): DefaultIconGenerator<ViewMesureStationDetail>(context) {

    internal var drawable: Drawable

    init {
        drawable = context.resources.getDrawable(R.drawable.circle_marker)
    }

    override fun getClusterItemIcon(clusterItem: ViewMesureStationDetail): BitmapDescriptor {
        val mesureStationDetail = clusterItem.mesureStationDetail
        // mutate keeps the tint from spreading to other drawables loaded from the same resource;
        // the tint stays on this shared field until the next call.
        val wrappedDrawable = drawable.mutate()
        DrawableCompat.setTint(wrappedDrawable, hexToColor(mesureStationDetail.airState.colorHex))
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(wrappedDrawable))
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is, with no new bitmap drawn.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables with no intrinsic size, such as a size-less shape, report -1 and get a 1x1
        // bitmap; a 48x48 drawable gets a 48x48 ARGB_8888 bitmap.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Without bounds matching the canvas, the drawable would draw with stale or empty bounds
        // and leave the bitmap blank or clipped.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
