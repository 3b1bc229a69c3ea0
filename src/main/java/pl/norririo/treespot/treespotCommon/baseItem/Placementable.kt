/*
 * An item's map position, with a flag telling whether it has one.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import pl.norririo.library.latLngAlt.LatLngAlt

interface Placementable {
    val position: LatLngAlt
    val hasPosition: Boolean
}
