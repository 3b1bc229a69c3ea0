package pl.norririo.treespot.commonModel.screenSearch

import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * The app's screens that a search finds by name.
 */
sealed class SearchResultScreen(override val name: String) : SearchResult {
    class Settings : SearchResultScreen("Ustawienia")
    class Articles : SearchResultScreen("Aktualności")
    class Places : SearchResultScreen("Miejsca")
    class Trips : SearchResultScreen("Trasy")
}
