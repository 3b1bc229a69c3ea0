/*
 * Immutable snapshot of the event detail screen, whose defaults describe the state before any
 * load: no detail, every flag false and no rating.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.commonModel.model.event.AppEventDetail

data class EventDetailViewState(
    val eventDetail: AppEventDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showRelatedPlaces: Boolean = false,
    val reloadMultimedia: Boolean = false,

    val showRatingView: Boolean = false,
    val rating: Double? = null,
)
