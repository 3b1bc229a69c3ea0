package pl.norririo.treespot.coretreespotbridge.map

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * A piece of a route drawn on the map: the points of its line, in order, under its id.
 */
interface MapSegment {
    val id: Int
    val points: List<LatLngAlt>
}
