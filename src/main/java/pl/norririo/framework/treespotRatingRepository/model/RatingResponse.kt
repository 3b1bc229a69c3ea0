/*
 * Holds a rating value as a Double, together with a count of ratings.
 */
package pl.norririo.framework.treespotRatingRepository.model

data class RatingResponse(
    val rating: Double,
    val ratingCount: Int
)
