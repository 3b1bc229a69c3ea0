package pl.norririo.library.searchLibrary

import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

/**
 * Asks every source in turn and lists their results in the sources' order.
 */
class GlobalSearch(private val factories: List<SourceFactory>, private val limit: Limit = Limit(5)) {
    suspend fun search(clause: String): List<SearchResult> = factories.flatMap { it.create().query(clause, limit) }
}
