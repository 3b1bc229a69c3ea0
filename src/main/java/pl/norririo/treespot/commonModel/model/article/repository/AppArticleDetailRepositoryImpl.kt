/*
 * Builds an AppArticleDetail from two lookups on the same ItemId. The article detail is loaded
 * first, then the item's multimedia. The detail's article and that multimedia are wrapped into an
 * AppArticle, and the remaining detail fields are copied across unchanged.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.commonModel.model.article.AppArticleDetail
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

class AppArticleDetailRepositoryImpl (
    private val articleDetailRepository: ArticleDetailRepository,
    private val itemMultimediaRepository: ItemMultimediaRepository
) : AppArticleDetailRepository {
    override suspend fun getArticleDetail(itemId: ItemId): AppArticleDetail {
        val detail = articleDetailRepository.getArticleDetail(itemId)
        // This runs only after the detail call returns, so the two suspend lookups are sequential,
        // not concurrent.
        val multimedia = itemMultimediaRepository.get(itemId)

        // The detail's own multimedia field is passed through separately from the list fetched
        // above for the AppArticle.
        return AppArticleDetail(
            AppArticle(detail.article, multimedia),
            detail.description,
            detail.parentId,
            detail.inCategories,
            detail.multimedia,
            detail.dateAdd,
            detail.dateModify,
            detail.params
        )
    }
}
