package pl.norririo.treespot.guideModel.article.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Where the recommended articles lead.
 */
interface RecommendedArticlesPort {
    fun startArticleDetail(itemId: ItemId)
    fun openArticles()
}
