package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * A trip with the places it passes, in order, and the points of its route.
 */
data class TripDetail(
    val trip: Trip,
    val description: HtmlDescription,
    val inCategories: List<Category.Child>,
    val multimedia: List<ItemMultimedia>,
    val places: List<PlaceDetail>,
    val route: List<LatLngAlt>,
)
