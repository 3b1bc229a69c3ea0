/*
 * The list screen's state; events stay null until a result sets them.
 */
package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.treespot.commonModel.model.event.AppEvent

data class EventsViewState(val events: List<AppEvent>? = null)
