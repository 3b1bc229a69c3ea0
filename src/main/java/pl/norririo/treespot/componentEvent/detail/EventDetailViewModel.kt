/*
 * Drives an event detail screen. Load and rating outcomes go into a private result stream and are
 * folded into a view state, while one-off navigation and feedback effects are posted separately. A
 * load fetches the event detail, then asks the rating repository for the rating and whether the
 * event was already rated. Database updates and rating both take the event id from the current
 * state, so they do nothing until a load has put an event there.
 */
package pl.norririo.treespot.componentEvent.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespotRatingRepository.RatingRepository
import pl.norririo.framework.treespotRatingRepository.model.RatingStatus
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewResult
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

class EventDetailViewModel(
    private val appEventRepository: EventWithFacebookRepository,
    private val ratingRepository: RatingRepository
) : BaseCoroutineViewModel() {

    /**
     * Only loadEvent goes through this block, because reloadEvent calls load directly and so is
     * not filtered by it.
     */
    private val functionBlock = LoggingFunctionBlock()

    /**
     * This is the only input for the state: load and addRating write their outcomes here and never
     * set the state directly.
     */
    private val resultData = MutableLiveData<EventDetailViewResult>()

    private val mutableStateData = MediatorLiveData<EventDetailViewState>()
    val stateData: LiveData<EventDetailViewState> = mutableStateData

    private var mutableEffectData = MutableLiveData<LifecycledObject<EventDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventDetailViewEffect>> = mutableEffectData

    init {
        // Starts from an empty EventDetailViewState and combines each result with the previous
        // state through mapResultToViewState.
        mutableStateData.scanMap(EventDetailViewState(), resultData, ::mapResultToViewState)

        // Reload the shown event whenever the database gets updated
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                reloadEvent()
            }
        }
    }

    private fun mapResultToViewState(
        lastState: EventDetailViewState,
        result: EventDetailViewResult
    ) = result.toViewState(lastState)

    fun loadEvent(itemId: ItemId) {
        functionBlock.executeOnce("loadEvent") {
            load(itemId)
        }
    }

    private fun load(itemId: ItemId) {
        // This is set synchronously before the coroutine starts, so the loading result comes
        // before any outcome of the fetch, even one that fails at once.
        resultData.value = EventDetailViewResult.LoadingStarted
        launch {
            try {
                val eventDetail = appEventRepository.getEventDetail(itemId)

                // A failing rating request does not fail the whole load
                val rating = try {
                    ratingRepository.getRating(eventDetail.event.id)
                } catch (throwable: Throwable) {
                    null
                }

                // Unlike the rating fetch, a failure here reaches the outer catch, and the whole
                // load is then reported as ErrorOccured. True means no rating was added for this
                // event yet.
                val canRateEvent = ratingRepository.wasRatingAdded(eventDetail.event.id).not()

                // The rating is null both when the rating request failed and when it returned no
                // rating.
                resultData.changeValue(EventDetailViewResult.OnEventLoaded(eventDetail, canRateEvent, rating?.rating))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                resultData.changeValue(
                    EventDetailViewResult.ErrorOccured(
                        RequestFailure(
                            throwable
                        )
                    )
                )
            }
        }
    }

    private fun reloadEvent() {
        // Before the first successful load the state has no event, so a database update then
        // reloads nothing. The loaded event's id is passed back as the ItemId.
        mutableStateData.value?.eventDetail?.event?.id?.let {
            load(it)
        }
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        // These are fixed animation arguments. The load policy below limits the map to events
        // matching an Id modifier for this one item.
        val cumulativeMapPoiPolicy = CumulativeMapAnimatePolicy.ToPois(0, 14.0, false)

        val cumulativeMapLoadPolicy = CumulativeMapLoadPolicy.Events(ItemModifier.Id(itemId))

        val cumulativeMapPolicy = CumulativeMapPolicy(cumulativeMapPoiPolicy, listOf(cumulativeMapLoadPolicy))

        mutableEffectData.postEvent(EventDetailViewEffect.OpenCumulativeMap(cumulativeMapPolicy))
    }

    fun addRating(rating:Int) {
        launch {
            // Rating is skipped without any effect when the state has no event yet.
            val eventId = stateData.value?.eventDetail?.event?.id ?: return@launch

            val ratingStatus = ratingRepository.addRating(eventId, rating)

            // The rating is read after the add, so both views below show the value as stored after
            // this request.
            val ratingValue = ratingRepository.getRating(eventId)

            // The when is used as an expression without else, so every RatingStatus constant needs
            // a branch. ADDED and WAS_RATED both pass false to turn rating off.
            val effect = when(ratingStatus) {
                RatingStatus.ADDED -> {
                    resultData.changeValue(EventDetailViewResult.ChangeRatingView(false, ratingValue?.rating))
                    EventDetailViewEffect.ItemSendSuccessfully
                }
                // An earlier rating shows the stored average and tells that the item was rated.
                RatingStatus.WAS_RATED -> {
                    resultData.changeValue(EventDetailViewResult.ChangeRatingView(false, ratingValue?.rating))
                    EventDetailViewEffect.ItemWasRated
                }
                RatingStatus.ERROR -> {
                    // The view state is left unchanged, and only the error effect is posted.
                    EventDetailViewEffect.SendingError
                }
            }

            mutableEffectData.postEvent(effect)
        }
    }
}
