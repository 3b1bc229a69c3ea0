package pl.norririo.treespot.guideCommon.news

import java.util.Date
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.parameter.ParameterValue
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * One news item of the guide server with its text and photos (the thumbnail first), the dates it
 * was added and changed, and its web page and parameters if it has them.
 */
data class NewsDetail(
    val id: ItemId,
    val title: String,
    val description: HtmlDescription,
    val multimedia: MutableList<ItemMultimedia>,
    val dateAdd: Date?,
    val dateModify: Date?,
    val www: Www?,
    val params: List<ParameterValue>?,
)
