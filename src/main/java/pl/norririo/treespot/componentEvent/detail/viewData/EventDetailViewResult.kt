/*
 * Each result maps the previous EventDetailViewState to the next through toViewState, copying the
 * last state and overwriting only the fields it owns, so every other field carries over unchanged.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.commonModel.model.event.AppEventDetail

sealed class EventDetailViewResult : ViewResult<EventDetailViewState> {

    class OnEventLoaded(private val eventDetail: AppEventDetail, private val showRatingView: Boolean, private val rating: Double?) : EventDetailViewResult() {
        /**
         * reloadMultimedia compares against the previous detail's multimedia; when no detail was
         * loaded before, the right side is null, so the flag is true unless the new multimedia is
         * null too.
         */
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(
            eventDetail = eventDetail,
            showSuccess = true,
            showError = false,
            showLoading = false,
            showRelatedPlaces = eventDetail.relatedPlaces.isNotEmpty(),
            reloadMultimedia = eventDetail.multimedia != lastState.eventDetail?.multimedia,
            showRatingView = showRatingView,
            rating = rating
        )
    }

    class ChangeRatingView(private val showRatingView: Boolean, private val rating: Double?) : EventDetailViewResult() {
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(
            showRatingView = showRatingView,
            rating = rating
        )
    }

    /**
     * Keeps eventDetail and rating, so earlier data stays in state while loading.
     */
    object LoadingStarted : EventDetailViewResult() {
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(
            showSuccess = false,
            showError = false,
            showLoading = true
        )
    }

    /**
     * Only the flags change; eventDetail stays from the last successful load, and requestFailure
     * is not written into the state.
     */
    class ErrorOccured(val requestFailure: Throwable) : EventDetailViewResult() {
        override fun toViewState(lastState: EventDetailViewState) = lastState.copy(
            showSuccess = false,
            showError = true,
            showLoading = false
        )
    }

}
