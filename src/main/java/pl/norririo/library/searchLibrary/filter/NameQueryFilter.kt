package pl.norririo.library.searchLibrary.filter

import pl.norririo.library.android_utils_library.removePolishSignsAndLowerCase
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * Keeps the results whose names contain the query, ignoring case and Polish signs.
 */
class NameQueryFilter(clause: String) {
    private val query = clause.trim().removePolishSignsAndLowerCase()

    fun filterLimit(results: MutableList<out SearchResult>, limit: Limit): List<SearchResult> =
        if (query.isEmpty()) emptyList()
        else results.filter { it.name.removePolishSignsAndLowerCase().contains(query) }.take(limit.count)
}
