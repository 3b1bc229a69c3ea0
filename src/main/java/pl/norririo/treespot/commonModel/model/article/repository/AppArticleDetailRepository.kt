/*
 * Contract for loading one article's detail by item id; the result is never null.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.treespot.commonModel.model.article.AppArticleDetail
import pl.norririo.treespot.guideCommon.item.ItemId

interface AppArticleDetailRepository {
    suspend fun getArticleDetail(itemId: ItemId): AppArticleDetail
}
