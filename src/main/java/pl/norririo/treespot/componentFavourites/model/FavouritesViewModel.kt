/*
 * Loads the user's favourite places and trips in one coroutine and publishes them together through
 * favouritesData. Both queries come from one helper, which narrows items by type, keeps only those
 * listed in the favourite table and sorts them by item name.
 */
package pl.norririo.treespot.componentFavourites.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository

/**
 * The user's favourite places and trips.
 */
class FavouritesViewModel(
    private val placeRepository: AppPlaceRepository,
    private val tripRepository: AppTripRepository,
) : BaseCoroutineViewModel() {

    class Favourites(val places: List<AppPlace>, val trips: List<AppTrip>)

    private val mutableFavouritesData = MutableLiveData<Favourites>()
    val favouritesData: LiveData<Favourites> = mutableFavouritesData

    fun load() {
        launch {
            // The value is set only after both queries have finished, so observers never see
            // places without the matching trips.
            mutableFavouritesData.value = Favourites(
                placeRepository.getPlaces(favourites { it.isPlace }, null),
                tripRepository.getTrips(favourites { it.isTrip }),
            )
        }
    }

    /**
     * The type predicate decides which item types the query keeps, isPlace or isTrip in load.
     */
    private fun favourites(type: (ItemType) -> Boolean) =
        ItemSqlBuilder().filterByType(type).withSimple().where(FavouritesRepository.IS_FAVOURITE).orderBy("item.name", true).buildSql()
}
