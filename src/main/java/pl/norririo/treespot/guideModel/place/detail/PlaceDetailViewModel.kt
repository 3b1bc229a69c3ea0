/*
 * Drives the place detail screen. loadPlace gathers the place, the events linked to it, its
 * opening schedules and the user's distance into one state. navigateToCumulativeMap emits an
 * effect that opens the map on this place. State goes out through stateData, and one-off effects
 * go out through effectData wrapped in LifecycledObject. The favourites widget model receives this
 * view model.
 */
package pl.norririo.treespot.guideModel.place.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.componentFavourites.model.FavouritesRepository
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.EVENT_PLACE
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.relatingItems
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.openSchedule.OpenScheduleRepository

/**
 * One place with its opening hours and the events held there.
 */
class PlaceDetailViewModel(
    private val placeDetailRepository: AppPlaceDetailRepository,
    private val openScheduleRepository: OpenScheduleRepository,
    private val eventRepository: EventWithFacebookRepository,
    favouritesRepository: FavouritesRepository,
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableStateData = MutableLiveData(PlaceDetailViewState())
    val stateData: LiveData<PlaceDetailViewState> = mutableStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<PlaceDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<PlaceDetailViewEffect>> = mutableEffectData

    val favouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)

    /**
     * The recording is loaded into the player once for the screen, not on each new view.
     */
    var wasAudioInitialized = false

    /**
     * Guarded by executeOnce under the fixed key loadPlace, whatever the itemId.
     */
    fun loadPlace(itemId: ItemId) = functionBlock.executeOnce("loadPlace") {
        // Keeps what the current state holds and only switches the flags to loading. The !! holds
        // because the LiveData starts with a default state and is only ever given non-null states.
        mutableStateData.value = mutableStateData.value!!.copy(showLoading = true, showSuccess = false, showError = false)
        launch {
            val state = try {
                // The place, the events and the schedules load one after another. A failure in any
                // of them, the schedules included, drops the whole result.
                val placeDetail = placeDetailRepository.getPlaceDetail(itemId)
                val events = eventRepository.getEvents(relatingItems(itemId, EVENT_PLACE))
                // Null when the cached location is not a LocationState.Success or has no location;
                // no fresh location is requested.
                val distance = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt()?.distanceToPoint(placeDetail.position)
                // reloadMultimedia is set on each successful load, and the two show flags follow
                // from whether the related trips and the events are non-empty.
                PlaceDetailViewState(
                    placeDetail = placeDetail,
                    showSuccess = true,
                    reloadMultimedia = true,
                    openSchedules = openScheduleRepository.getOpenSchedules(itemId),
                    showRelatedTrips = placeDetail.relatedTrips.isNotEmpty(),
                    showEventsInPlace = events.isNotEmpty(),
                    eventsInPlace = events,
                    distanceFromUser = distance,
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // The error state is built fresh, so any place kept by the loading state is
                // dropped too.
                PlaceDetailViewState(showError = true)
            }
            mutableStateData.changeValue(state)
        }
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        // Asks the map to load only places narrowed by an Id modifier to this item, so that
        // CumulativeMapPoisViewModel shows just this place. The animate policy arguments are
        // passed as they stand.
        val policy = CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(0, 14.0, false), listOf(CumulativeMapLoadPolicy.Places(ItemModifier.Id(itemId))))
        mutableEffectData.postEvent(PlaceDetailViewEffect.OpenCumulativeMap(policy))
    }
}
