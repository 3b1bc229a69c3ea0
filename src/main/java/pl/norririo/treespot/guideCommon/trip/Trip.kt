/*
 * Models a trip as read from one database row, with the companion converter that builds it. Other
 * repositories reuse that converter, for trip details and for a place's related trips. Photos are
 * not held; they are looked up through the ImageSize passed in. Duration and length come from
 * nullable columns, so either stays null when the row has no value.
 */
package pl.norririo.treespot.guideCommon.trip

import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.doubleOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.intOrNull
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

/**
 * A route through places: its duration in minutes and its length in kilometres.
 */
data class Trip(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    val photoId: MultimediaId?,
    override val position: LatLngAlt,
    override val hasPosition: Boolean,
    val duration: Int?,
    val length: Double?,
) : BaseItem, Photographed, Placementable {

    /**
     * Null when the trip has no photo id; otherwise the size's photo for the id's raw value.
     */
    override fun getPhoto(size: ImageSize): Photo? = photoId?.let { size.photoOf(it.value) }

    /**
     * Never null: the photo is keyed by the category id.
     */
    fun getCategoryPhoto(size: ImageSize): Photo = size.categoryPhotoOf(categoryId)

    companion object {
        // The arguments are positional. Duration is read as an Int and length as a Double, and
        // each is null for a null column.
        val converter = ItemConverter { cursor ->
            Trip(
                cursor.itemId(), cursor.string("name"), cursor.int("category_id"), cursor.photoId(), cursor.position(),
                cursor.hasPosition(), cursor.intOrNull("duration"), cursor.doubleOrNull("length"),
            )
        }
    }
}
