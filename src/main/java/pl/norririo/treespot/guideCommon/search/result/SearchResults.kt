/*
 * Search hits for articles, places and trips, each keeping the item id so that a chosen result can
 * open its item; ItemSearchSource picks the class by item type.
 */
package pl.norririo.treespot.guideCommon.search.result

import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.guideCommon.item.ItemId

data class SearchResultArticle(val id: ItemId, override val name: String) : SearchResult

data class SearchResultPlace(val id: ItemId, override val name: String) : SearchResult

data class SearchResultTrip(val id: ItemId, override val name: String) : SearchResult
