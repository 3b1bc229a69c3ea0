/*
 * Sets the common shape of events that lists compare by item id. position is never null, so
 * hasPosition tells whether it is meaningful.
 */
package pl.norririo.treespot.guideCommon.event

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Eventable
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * An event that may take place at a position.
 */
interface BasePositionableEvent : Photographed, Named, Eventable, IdentifiableEntity {
    val id: ItemId
    val position: LatLngAlt
    val hasPosition: Boolean

    /**
     * Two events with the same ItemId count as one whatever their other fields hold; a non-event
     * never matches.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean = other is BasePositionableEvent && other.id == id
}
