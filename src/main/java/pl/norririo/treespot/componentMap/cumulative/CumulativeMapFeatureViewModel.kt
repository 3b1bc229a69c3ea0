/*
 * Turns trip, place and provider data into one-shot map effects for a map screen. Each public
 * method launches a coroutine in the base view model's scope, fetches or builds its data, and
 * posts the result through postEvent into effectData. The screen observes effectData and gets
 * either MapRouteLoaded, which carries a route and a start-navigation flag, or MoveToPosition.
 * Nothing orders the calls, so when several run at once their effects post in the order their
 * fetches finish.
 */
package pl.norririo.treespot.componentMap.cumulative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.framework.core.id.Id
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.AppTripDetail
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.componentMap.mapRoute.MapRouteProvider
import pl.norririo.treespot.guideCommon.item.ItemId

class CumulativeMapFeatureViewModel(
    private val appTripDetailRepository: AppTripDetailRepository,
    private val appPlaceRepository: AppPlaceRepository,
) : BaseCoroutineViewModel() {

    /**
     * Kept private so only this class can post; observers get the read-only effectData view of the
     * same object.
     */
    private val mutableEffectData = MutableLiveData<LifecycledObject<CumulativeFeatureViewEffect>>()
    val effectData: LiveData<LifecycledObject<CumulativeFeatureViewEffect>> = mutableEffectData

    /**
     * Routes loaded from a trip id always post with startNavigation set to false, so they are only
     * drawn on the map.
     */
    fun loadTreespotTrip(tripId: Id, mapRouteDetailConnection: MapRouteDetailConnection) {
        launch {
            val tripDetail = appTripDetailRepository.getTripDetail(ItemId.fromId(tripId))
            val mapRoute = toMapRoute(tripDetail, mapRouteDetailConnection)
            mutableEffectData.postEvent(
                CumulativeFeatureViewEffect.MapRouteLoaded(
                    mapRoute,
                    false
                )
            )
        }
    }

    /**
     * The trip's own places are passed to MapRoute.from alongside the trip detail and the detail
     * connection.
     */
    private fun toMapRoute(
        tripDetail: AppTripDetail,
        mapRouteDetailConnection: MapRouteDetailConnection
    ): MapRoute =
        MapRoute.from(
            tripDetail,
            mapRouteDetailConnection,
            tripDetail.places
        )

    fun moveToPlace(placeId: Id) {
        launch {
            val place = appPlaceRepository.getPlace(ItemId.fromId(placeId))
            // If the repository finds no place, nothing is posted and the map stays where it is.
            if (place != null) {
                mutableEffectData.postEvent(CumulativeFeatureViewEffect.MoveToPosition(place.position))
            }
        }
    }

    /**
     * Unlike loadTreespotTrip, the caller's startNavigation flag is passed through unchanged with
     * whatever route the provider returns.
     */
    fun loadFromProvider(provider: MapRouteProvider, startNavigation: Boolean) {
        launch {
            val mapRoute = provider.provide()
            mutableEffectData.postEvent(
                CumulativeFeatureViewEffect.MapRouteLoaded(
                    mapRoute,
                    startNavigation
                )
            )
        }
    }
}
