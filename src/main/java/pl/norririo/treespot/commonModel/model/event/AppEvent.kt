package pl.norririo.treespot.commonModel.model.event

import pl.norririo.treespot.guideCommon.event.BasePositionableEvent
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.treespotCommon.baseItem.Placementable

/**
 * Wraps an Event with an optional rating, forwarding every interface member to that event.
 */
data class AppEvent(val event: Event, val rating: Double?) : BasePositionableEvent by event, Placementable by event {

    // Declared by both delegated interfaces, so they are overridden explicitly.
    override val position get() = event.position

    override val hasPosition get() = event.hasPosition
}
