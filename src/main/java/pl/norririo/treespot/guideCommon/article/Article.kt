/*
 * Holds an article guide item and builds it from one database row. The companion converter reads
 * the item's id, name, category, optional photo id and optional add date. getPhoto turns the
 * stored photo id into a photo of the asked size, and the detail repository reuses the converter.
 */
package pl.norririo.treespot.guideCommon.article

import java.util.Date
import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.dateOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.itemId
import pl.norririo.treespot.guideCommon.item.photoId
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

data class Article(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    val photoId: MultimediaId?,
    val dateAdd: Date?,
) : BaseItem, Photographed {

    /**
     * Null when the article has no photo id; otherwise the size object builds the photo from the
     * raw multimedia id.
     */
    override fun getPhoto(size: ImageSize): Photo? = photoId?.let { size.photoOf(it.value) }

    companion object {
        /**
         * Reads only the cursor's current row; photo and date_add go through the null-tolerant
         * readers, so rows lacking them still convert.
         */
        val converter = ItemConverter { cursor ->
            Article(cursor.itemId(), cursor.string("name"), cursor.int("category_id"), cursor.photoId(), cursor.dateOrNull("date_add"))
        }
    }
}
