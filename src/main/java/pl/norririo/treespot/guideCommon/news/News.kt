package pl.norririo.treespot.guideCommon.news

import java.util.Date
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * A news row of the guide server's news list: its title, thumbnail and date, and a web page of it
 * if it has one.
 */
data class News(
    val id: ItemId,
    val title: String,
    val thumb: Photo.Url,
    val date: Date,
    val www: Www?,
)
