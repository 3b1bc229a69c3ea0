package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.provider.LocationCache
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * The user's position for the map screens: the device's last known location, read again on
 * refresh.
 */
class UserLocationViewModel : ViewModel() {

    private val locationData = MutableLiveData(getLastCachedLocation())
    val location: LiveData<LocationState> = locationData

    /**
     * Reads the device's position again (when the app may) and publishes it.
     */
    fun refresh(): LocationState {
        LocationCache.refresh(TreespotApplication.application)
        return getLastCachedLocation().also { locationData.value = it }
    }
}
