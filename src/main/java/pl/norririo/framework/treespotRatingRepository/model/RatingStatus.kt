/*
 * Lists three outcomes of a rating attempt: added, already rated, or error.
 */
package pl.norririo.framework.treespotRatingRepository.model

enum class RatingStatus {
    ADDED,
    WAS_RATED,
    ERROR
}
