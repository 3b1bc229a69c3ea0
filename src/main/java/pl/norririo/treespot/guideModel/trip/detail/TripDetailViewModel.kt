/*
 * Loads one trip's detail and the user's distance to its position into a TripDetailViewState.
 * loadTrip publishes a loading state, then a coroutine reads the trip from the repository and the
 * last cached location. The state is then replaced with the result or with an error state. The
 * favourites widget model is built with this view model when the view model is constructed.
 */
package pl.norririo.treespot.guideModel.trip.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.Distance
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.trip.AppTripDetail
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.componentFavourites.model.FavouritesRepository
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What the trip's sheet shows: the trip, how far the user is from its start, or that it is loading
 * or failed.
 */
data class TripDetailViewState(
    val tripDetail: AppTripDetail? = null,
    val distanceFromUser: Distance? = null,
    val showLoading: Boolean = false,
    val showError: Boolean = false,
)

/**
 * One trip with its places, for the sheet of the trip's screen.
 */
class TripDetailViewModel(
    private val repository: AppTripDetailRepository,
    favouritesRepository: FavouritesRepository,
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableStateData = MutableLiveData(TripDetailViewState())
    val stateData: LiveData<TripDetailViewState> = mutableStateData

    val favouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)

    /**
     * Runs through functionBlock.executeOnce under the key "loadTrip".
     */
    fun loadTrip(itemId: ItemId) = functionBlock.executeOnce("loadTrip") {
        mutableStateData.value = TripDetailViewState(showLoading = true)
        launch {
            val state = try {
                val tripDetail = repository.getTripDetail(itemId)
                // Only a LocationState.Success yields a position; any other state or a null
                // location leaves distanceFromUser null, while the trip still shows.
                val userPosition = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt()
                // showLoading and showError keep their false defaults, so this is the success
                // state.
                TripDetailViewState(tripDetail, userPosition?.distanceToPoint(tripDetail.trip.position))
            } catch (throwable: Throwable) {
                // Any throwable, from the repository or from the location lookup, is printed and
                // turned into the error state.
                throwable.printStackTrace()
                TripDetailViewState(showError = true)
            }
            mutableStateData.changeValue(state)
        }
    }
}
