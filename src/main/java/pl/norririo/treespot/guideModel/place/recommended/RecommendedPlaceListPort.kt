package pl.norririo.treespot.guideModel.place.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Where the recommended places lead.
 */
interface RecommendedPlaceListPort {
    fun navigateToPlaceDetail(placeId: ItemId)
    fun openPlaces()
}
