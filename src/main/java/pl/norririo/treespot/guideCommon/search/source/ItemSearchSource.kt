/*
 * Serves name searches for one item type from the database. Each query loads every item of that
 * type ordered by item.name and converts each row to the result class for the type. The whole list
 * then goes to NameQueryFilter, which matches the clause and applies the limit in memory.
 */
package pl.norririo.treespot.guideCommon.search.source

import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip

/**
 * Finds guide items of one kind by name in the app's database.
 */
class ItemSearchSource(private val type: ItemType) : SearchSource {

    private val items = ItemRepository(ItemConverter { cursor ->
        val id = ItemId(cursor.int("id"))
        val name = cursor.string("name")
        // Any type other than ARTICLE and TRIP, for example EVENT, yields a SearchResultPlace.
        when (type) {
            ItemType.ARTICLE -> SearchResultArticle(id, name)
            ItemType.TRIP -> SearchResultTrip(id, name)
            else -> SearchResultPlace(id, name)
        }
    })

    /**
     * The clause does not reach the SQL; every item of the type is loaded before the name filter
     * runs.
     */
    override suspend fun query(clause: String, limit: Limit): List<SearchResult> = NameQueryFilter(clause).filterLimit(
        items.getAndConvertItems(ItemSqlBuilder().filterByType { it == type }.withSimple().orderBy("item.name", true).buildSql())
            .toMutableList(),
        limit,
    )

    /**
     * Lets the search library make a new source for the same type on each create call.
     */
    class Factory(private val type: ItemType) : SourceFactory {
        override fun create(): SearchSource = ItemSearchSource(type)
    }
}
