/*
 * Loads one article with all its detail. A single item query gives the row, and a local converter
 * turns it into an ArticleDetail whose categories, multimedia and parameters start empty. Three
 * other repositories then fill those lists by the same item id.
 */
package pl.norririo.treespot.guideCommon.article.repository

import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.guide.repository.dateOrNull
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.description
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.parameter.ParameterRepository

interface ArticleDetailRepository {
    suspend fun getArticleDetail(itemId: ItemId): ArticleDetail
}

class SqlArticleDetailRepository(
    private val categoryRepository: CategoryRepository,
    private val multimediaRepository: ItemMultimediaRepository,
    private val parameterRepository: ParameterRepository,
) : ArticleDetailRepository {

    /**
     * Categories, multimedia and parameters live in other tables, so this converter leaves them as
     * empty lists for getArticleDetail to replace through copy.
     */
    private val rows = ItemRepository(ItemConverter { cursor ->
        ArticleDetail(
            Article.converter.convert(cursor), cursor.description(), cursor.intOrNull("parent_id"), emptyList(),
            emptyList(), cursor.dateOrNull("date_add"), cursor.dateOrNull("date_modify"), emptyList(),
        )
    })

    /**
     * Filters to article-type items with this id and all columns. A missing id, or an id of
     * another type, throws NoSuchElementException instead of returning null. The three list reads
     * run one after another, only once the row exists.
     */
    override suspend fun getArticleDetail(itemId: ItemId): ArticleDetail = (
        rows.simpleGetAndConvertItem(
            ItemSqlBuilder().filterByType { it.isArticle }.withAll().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql(),
        ) ?: throw NoSuchElementException("No article $itemId")
    ).copy(
        inCategories = categoryRepository.getCategoriesOf(itemId),
        multimedia = multimediaRepository.get(itemId),
        params = parameterRepository.getValuesForItem(itemId),
    )
}
