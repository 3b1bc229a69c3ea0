/*
 * Contract for reading articles, either one by id or many by a raw SQL query.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

interface AppArticleRepository {
    /**
     * A single lookup may find nothing and then gives null. Both calls take a requestInterferer
     * that is handed a PrimitivesModifier.
     */
    suspend fun getArticle(id: ItemId, requestInterferer: (PrimitivesModifier) -> Unit): AppArticle?
    suspend fun getArticles(sql: RawSql, requestInterferer: (PrimitivesModifier) -> Unit): List<AppArticle>
}
