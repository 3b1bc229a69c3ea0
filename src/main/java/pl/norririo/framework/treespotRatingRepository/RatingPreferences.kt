/*
 * Persists, in the RATING_PREFERENCES store, the ids of items this device has rated, as decimal
 * strings.
 */
package pl.norririo.framework.treespotRatingRepository

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences
import pl.norririo.treespot.guideCommon.item.ItemId

class RatingPreferences : Preferences("RATING_PREFERENCES", TreespotApplication.application) {

    companion object {
        const val ADDED_RATINGS = "ADDED_RATINGS"
    }

    var addedRatings by StringSetPref(ADDED_RATINGS, mutableSetOf())
        private set

    fun addNewRating(itemId: ItemId) {
        // Builds a new set from a copy and assigns it through the property instead of mutating the
        // stored set; an id already present leaves the set unchanged.
        addedRatings = addedRatings.toMutableSet().apply {
            add(itemId.rawValue.toString())
        }
    }
}
