/*
 * Offers a fixed set of four screens as a search source: the factory builds the list, and each
 * query filters it by name against the clause, capped by the limit.
 */
package pl.norririo.treespot.commonModel.screenSearch

import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory

class ScreenSearchSource(val screens: List<SearchResultScreen>) : SearchSource {
    override suspend fun query(clause: String, limit: Limit): List<SearchResult> {
        // toMutableList makes a new list on every query, so whatever the filter does to its input
        // never changes screens.
        return NameQueryFilter(clause).filterLimit(screens.toMutableList(), limit)
    }

    class Factory : SourceFactory {
        override fun create(): SearchSource {
            // Every create call builds fresh screen instances in this order.
            val screens = listOf(
                SearchResultScreen.Settings(),
                SearchResultScreen.Articles(),
                SearchResultScreen.Places(),
                SearchResultScreen.Trips()
            )

            return ScreenSearchSource(screens)
        }
    }
}
