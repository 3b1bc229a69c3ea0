/*
 * Holds an article with its HTML description, parent id, categories, multimedia, dates and
 * parameter values, exposing params as Parametrized requires.
 */
package pl.norririo.treespot.commonModel.model.article

import java.util.Date
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.item.Parametrized
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.parameter.ParameterValue
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class AppArticleDetail(
    val article: AppArticle,
    val description: HtmlDescription,
    val parentId: Int?,
    val inCategories: List<Category.Child>,
    val multimedia: List<ItemMultimedia>,
    val dateAdd: Date?,
    val dateModify: Date?,
    override val params: List<ParameterValue>,
) : Parametrized {

    /**
     * Read from the wrapped article on each access, so it always matches it.
     */
    val name: String get() = article.name
}
