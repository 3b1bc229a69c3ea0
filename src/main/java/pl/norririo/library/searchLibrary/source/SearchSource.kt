/*
 * Sources answer a query within a limit; a factory makes a fresh source for every search.
 */
package pl.norririo.library.searchLibrary.source

import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult

interface SearchSource {
    suspend fun query(clause: String, limit: Limit): List<SearchResult>
}

fun interface SourceFactory {
    fun create(): SearchSource
}
