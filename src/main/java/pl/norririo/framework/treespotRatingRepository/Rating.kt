/*
 * Holds one item's rating value as read from the server's rating list.
 */
package pl.norririo.framework.treespotRatingRepository

import pl.norririo.treespot.guideCommon.item.ItemId

data class Rating(val itemId: ItemId, val rating: Double)
