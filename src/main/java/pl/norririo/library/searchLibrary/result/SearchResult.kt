package pl.norririo.library.searchLibrary.result

/**
 * Something a search found, shown by its name.
 */
interface SearchResult {
    val name: String
}
