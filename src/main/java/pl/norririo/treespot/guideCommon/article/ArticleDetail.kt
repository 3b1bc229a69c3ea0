/*
 * Bundles an article with its description, parent id, categories, multimedia, dates and parameter
 * values; SqlArticleDetailRepository reads the row first and then fills the three lists.
 */
package pl.norririo.treespot.guideCommon.article

import java.util.Date
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.parameter.ParameterValue
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class ArticleDetail(
    val article: Article,
    val description: HtmlDescription,
    val parentId: Int?,
    val inCategories: List<Category.Child>,
    val multimedia: List<ItemMultimedia>,
    val dateAdd: Date?,
    val dateModify: Date?,
    val params: List<ParameterValue>,
)
