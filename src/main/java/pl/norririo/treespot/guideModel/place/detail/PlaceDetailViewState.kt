/*
 * Holds one snapshot of a place's detail screen: the place, loading, success and error flags, a
 * multimedia reload flag, opening schedules, related trips, events and the user's distance.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.latLngAlt.Distance
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.guideCommon.openSchedule.OpenSchedule

/**
 * Every field has a default (null, false or empty), so a new state names only what differs.
 */
data class PlaceDetailViewState(
    val placeDetail: AppPlaceDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val reloadMultimedia: Boolean = false,
    val openSchedules: List<OpenSchedule> = emptyList(),
    val showRelatedTrips: Boolean = false,
    val showEventsInPlace: Boolean = false,
    val eventsInPlace: List<AppEvent> = emptyList(),
    val distanceFromUser: Distance? = null,
)
