// Stand-in for Google Play services' maps API (com.google.android.gms.maps): see GoogleMap.kt.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * A marker's image: a drawable resource, a bitmap, or, with neither, the map's default marker.
 */
class BitmapDescriptor internal constructor(@DrawableRes val resourceId: Int? = null, val bitmap: Bitmap? = null)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId = resourceId)

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap = bitmap)

    @JvmStatic
    fun defaultMarker() = BitmapDescriptor()
}
