/*
 * Reads articles as plain Article values. getArticle builds an id query over article-type items
 * with the simple columns and the add date, then runs it through getArticles. getArticles converts
 * every returned row and lets the caller's interferer set up a PrimitivesModifier, which is then
 * applied to the converted list.
 */
package pl.norririo.treespot.guideCommon.article.repository

import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

interface ArticleRepository {
    suspend fun getArticle(id: ItemId, requestInterferer: (PrimitivesModifier) -> Unit): Article?
    suspend fun getArticles(sql: RawSql, requestInterferer: (PrimitivesModifier) -> Unit): List<Article>
}

class SqlArticleRepository : ArticleRepository {
    private val items = ItemRepository(Article.converter)

    /**
     * Null when the query returns no row or the modifier leaves none; otherwise the first
     * remaining article.
     */
    override suspend fun getArticle(id: ItemId, requestInterferer: (PrimitivesModifier) -> Unit): Article? = getArticles(
        ItemSqlBuilder().filterByType { it.isArticle }.withSimple().withDateAdd()
            .filterById { FilterOption.EQ(it, id.rawValue) }.buildSql(),
        requestInterferer,
    ).firstOrNull()

    /**
     * The interferer only configures a fresh modifier; applyTo works on the list already loaded,
     * not on the SQL.
     */
    override suspend fun getArticles(sql: RawSql, requestInterferer: (PrimitivesModifier) -> Unit): List<Article> =
        PrimitivesModifier().apply(requestInterferer).applyTo(items.getAndConvertItems(sql))
}
