/*
 * Wraps a Trip and delegates BaseItem, Photographed and Placementable to it, so those members
 * answer exactly as the trip does.
 */
package pl.norririo.treespot.commonModel.model.trip

import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.Placementable

data class AppTrip(val trip: Trip) : BaseItem by trip, Photographed by trip, Placementable by trip
