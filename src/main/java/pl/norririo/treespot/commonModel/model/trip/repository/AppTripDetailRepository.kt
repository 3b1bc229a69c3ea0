/*
 * Turns the guide's trip detail into AppTripDetail. The trip is wrapped in AppTrip; description,
 * categories, multimedia and route pass through unchanged; each place gets a hasSound flag.
 */
package pl.norririo.treespot.commonModel.model.trip.repository

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.AppTripDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository

interface AppTripDetailRepository {
    suspend fun getTripDetail(itemId: ItemId): AppTripDetail
}

class AppTripDetailRepositoryImpl(private val tripDetailRepository: TripDetailRepository) : AppTripDetailRepository {

    /**
     * A place of the trip has audio when one of its recordings is among its multimedia.
     */
    override suspend fun getTripDetail(itemId: ItemId): AppTripDetail = tripDetailRepository.getTripDetail(itemId).let {
        // map keeps the places in the order the underlying detail gives them. A place with no
        // multimedia gets hasSound false.
        AppTripDetail(
            AppTrip(it.trip), it.description, it.inCategories, it.multimedia,
            it.places.map { place -> AppPlace(place.place, place.multimedia.any { m -> m is ItemMultimedia.Sound }) },
            it.route,
        )
    }
}
