package pl.norririo.treespot.componentMap.mapRoute

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.trip.AppTripDetail
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * A route to draw on a map: its segments, the places along it in order (shown as markers), and
 * what opens a place's detail from its marker.
 */
class MapRoute(
    val segments: List<StyledSegment>,
    val places: List<AppPlace>,
    val detailConnection: MapRouteDetailConnection,
) {
    companion object {
        /**
         * The trip's route as one segment under the trip's id, drawn in the map's default style.
         */
        fun from(tripDetail: AppTripDetail, detailConnection: MapRouteDetailConnection, places: List<AppPlace>) =
            MapRoute(listOf(StyledSegment(tripDetail.trip.id.rawValue, tripDetail.route, emptyList())), places, detailConnection)
    }
}

/**
 * Opens the detail of a route's place, chosen on the map.
 */
fun interface MapRouteDetailConnection {
    fun openDetail(place: AppPlace)
}

/**
 * Gives a route to show on the map.
 */
fun interface MapRouteProvider {
    suspend fun provide(): MapRoute
}
