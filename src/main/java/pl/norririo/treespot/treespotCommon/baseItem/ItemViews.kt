package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

fun loadItemName(item: Named, textView: TextView) {
    textView.text = item.name
}

/**
 * Shows the item's photo at the size, or the placeholder when it has none.
 */
fun loadItemImage(item: Photographed, imageView: ImageView, placeholder: Photo.Resource, size: ImageSize) {
    val photo = item.getPhoto(size) ?: placeholder
    photo.load(imageView).addPlaceholder(placeholder.resId).loadInto(imageView)
}
