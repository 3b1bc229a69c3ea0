/*
 * A result that puts the events loaded for the list into the view state, copying the rest from the
 * previous state.
 */
package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.commonModel.model.event.AppEvent

sealed class EventsViewResult : ViewResult<EventsViewState> {
    class LoadedForList(private val events: List<AppEvent>) : EventsViewResult() {
        override fun toViewState(oldState: EventsViewState) = oldState.copy(events = events)
    }
}
