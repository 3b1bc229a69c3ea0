package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import android.widget.TextView
import java.util.Locale
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

fun loadItemName(item: Named, view: TextView) {
    view.text = item.name
}

/**
 * Shows how far the position is from the device's last known place ("350 m", "1,2 km"); without a
 * known place the text and its icon are hidden.
 */
fun LatLngAlt.loadLocation(distanceText: TextView, distanceIcon: ImageView) {
    val device = (getLastCachedLocation() as? LocationState.Success)?.location
    if (device == null) {
        hideView(distanceText, distanceIcon)
        return
    }
    val meters = FloatArray(1).also { android.location.Location.distanceBetween(device.latitude, device.longitude, latitude, longitude, it) }[0]
    distanceText.text = if (meters < 1000) "${meters.toInt()} m" else String.format(Locale("pl"), "%.1f km", meters / 1000)
    showView(distanceText, distanceIcon)
}

/**
 * Shows the item's photo at the size, or the placeholder when it has none.
 */
fun loadItemImage(item: Photographed, imageView: ImageView, placeholder: Photo.Resource, size: ImageSize) {
    val photo = item.getPhoto(size) ?: placeholder
    photo.load(imageView).addPlaceholder(placeholder.resId).loadInto(imageView)
}
