package pl.norririo.treespot.guideUi.item

import android.widget.ImageView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * A list row's photo of the item, when the row has an image view.
 */
fun loadItemImage(item: Photographed, imageView: ImageView?) {
    imageView ?: return
    pl.norririo.treespot.treespotCommon.baseItem.loadItemImage(item, imageView, AppConstants.noPhoto, ImageSize.MEDIUM)
}
