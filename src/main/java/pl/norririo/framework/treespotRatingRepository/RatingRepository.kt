/*
 * Contract for listing ratings, looking one up by item, submitting a rating and checking whether
 * this device already rated an item.
 */
package pl.norririo.framework.treespotRatingRepository

import pl.norririo.framework.treespotRatingRepository.model.RatingStatus
import pl.norririo.treespot.guideCommon.item.ItemId

interface RatingRepository {
    suspend fun getRatingList(): List<Rating>
    suspend fun addRating(itemId: ItemId, rating: Int): RatingStatus
    suspend fun getRating(itemId: ItemId): Rating?
    suspend fun wasRatingAdded(itemId: ItemId): Boolean
}
