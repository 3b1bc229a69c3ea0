/*
 * Converts place details from the wrapped PlaceDetailRepository into AppPlaceDetail objects. Both
 * lookups delegate to it and pass each result through toAppDetail, which copies the fields across,
 * wraps the place in AppPlace with a hasSound flag and wraps each related trip in AppTrip.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository

class AppPlaceDetailRepositoryImpl(
    private val placeDetailRepository: PlaceDetailRepository,
) : AppPlaceDetailRepository {

    override suspend fun getPlaceDetail(itemId: ItemId): AppPlaceDetail {
        return placeDetailRepository.getPlaceDetail(itemId).toAppDetail()
    }

    /**
     * Each element is converted in turn, so the order and count match the list from the wrapped
     * repository.
     */
    override suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<AppPlaceDetail> {
        return placeDetailRepository.getPlaceDetailsRelatedToTrip(id).map { it.toAppDetail() }
    }

    /**
     * hasSound is true when any multimedia entry is a Sound. An image plus a sound gives true, and
     * an empty list gives false.
     */
    private suspend fun PlaceDetail.toAppDetail() =
        AppPlaceDetail(
            place = AppPlace(
                place = place,
                hasSound = multimedia.filterIsInstance<ItemMultimedia.Sound>().isNotEmpty()
            ),
            description = description,
            isRecommended = isRecommended,
            www = www,
            email = email,
            numbers = numbers,
            parentId = parentId,
            isFavourite = isFavourite,
            inCategories = inCategories,
            multimedia = multimedia,
            relatedTrips = relatedTrips.map { AppTrip(it) },
            dateAdd = dateAdd,
            dateModify = dateModify,
            params = params
        )
}
