package pl.norririo.treespot.componentEvent.list.viewData

import pl.norririo.treespot.commonModel.model.event.AppEvent

sealed class EventsViewEffect {
    /**
     * Every event the query found, before the list's own narrowing (the calendar marks them).
     */
    class AllEventsLoaded(val events: List<AppEvent>) : EventsViewEffect()
}
