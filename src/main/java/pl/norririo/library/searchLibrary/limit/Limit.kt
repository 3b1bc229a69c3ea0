package pl.norririo.library.searchLibrary.limit

/**
 * The most results one source gives.
 */
data class Limit(val count: Int)
