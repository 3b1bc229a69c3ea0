/*
 * Models a guide place as read from one database row, together with the converter that builds it.
 * The companion's converter reads the row through cursor helpers and column names. Other
 * repositories reuse that converter, so a change to its columns reaches every query that converts
 * places. Photos are not stored; they are resolved on demand through the ImageSize passed in.
 */
package pl.norririo.treespot.guideCommon.place

import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.hasPosition
import pl.norririo.treespot.guideCommon.item.itemId
import pl.norririo.treespot.guideCommon.item.photoId
import pl.norririo.treespot.guideCommon.item.position
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Placementable

data class Place(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    val photoId: MultimediaId?,
    val address: String,
    override val position: LatLngAlt,
    override val hasPosition: Boolean,
) : BaseItem, Photographed, Placementable {

    /**
     * Returns null when the place has no photo id; otherwise asks the given size for the photo
     * with the id's raw value.
     */
    override fun getPhoto(size: ImageSize): Photo? = photoId?.let { size.photoOf(it.value) }

    /**
     * Unlike getPhoto, the return type is non-null: the category id always gives a photo from the
     * size.
     */
    fun getCategoryPhoto(size: ImageSize): Photo = size.categoryPhotoOf(categoryId)

    companion object {
        // The arguments are positional, so their order must follow the constructor: id, name,
        // category, photo, address, position, hasPosition.
        val converter = ItemConverter { cursor ->
            Place(
                cursor.itemId(), cursor.string("name"), cursor.int("category_id"), cursor.photoId(),
                cursor.string("address"), cursor.position(), cursor.hasPosition(),
            )
        }
    }
}
