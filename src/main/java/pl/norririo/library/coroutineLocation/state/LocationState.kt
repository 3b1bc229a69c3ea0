package pl.norririo.library.coroutineLocation.state

import android.location.Location

sealed class LocationState {
    data class Success(val location: Location) : LocationState()

    /**
     * The device has not told the app where it is (no permission, or no fix yet).
     */
    object Unknown : LocationState()
}
