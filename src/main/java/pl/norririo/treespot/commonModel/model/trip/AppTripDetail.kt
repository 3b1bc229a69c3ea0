/*
 * Holds a trip with its description, categories, multimedia, its places as AppPlace values and its
 * route as a list of LatLngAlt points.
 */
package pl.norririo.treespot.commonModel.model.trip

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

data class AppTripDetail(
    val trip: AppTrip,
    val description: HtmlDescription,
    val inCategories: List<Category.Child>,
    val multimedia: List<ItemMultimedia>,
    val places: List<AppPlace>,
    val route: List<LatLngAlt>,
)
