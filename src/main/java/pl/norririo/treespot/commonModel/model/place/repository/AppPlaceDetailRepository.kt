/*
 * Contract for place details: one place by its item id, or a list for the id given to
 * getPlaceDetailsRelatedToTrip.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.guideCommon.item.ItemId

interface AppPlaceDetailRepository {
    suspend fun getPlaceDetail(itemId: ItemId): AppPlaceDetail
    suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<AppPlaceDetail>
}
