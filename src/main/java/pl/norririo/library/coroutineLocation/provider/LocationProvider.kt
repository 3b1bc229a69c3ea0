/*
 * Keeps the device's last known position in memory, backed by shared preferences, and exposes it
 * as LocationState. refresh checks for either location permission, takes the newest last-known fix
 * among the enabled providers and saves it. save updates both memory and the stored latitude and
 * longitude text. The two reads differ: the cached one sees only this process's memory, while the
 * saved one falls back to the stored pair, rebuilt into a Location.
 */
package pl.norririo.library.coroutineLocation.provider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * The device's last known position: kept in memory while the app runs, and saved so that the next
 * start knows it too.
 */
object LocationCache {
    private const val PREFERENCES = "LOCATION_CACHE"
    private var cached: Location? = null

    private val preferences get() = TreespotApplication.application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Reads the last position the device's providers know, when the app may; asks for nothing.
     */
    @SuppressLint("MissingPermission")
    fun refresh(context: Context) {
        val allowed = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!allowed) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Among the enabled providers that have a fix, the one with the greatest time wins. If
        // none has a fix, nothing is saved.
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let(::save)
    }

    fun save(location: Location) {
        cached = location
        preferences.edit().putString("latitude", location.latitude.toString())
            .putString("longitude", location.longitude.toString()).apply()
    }

    internal val last: Location? get() = cached

    internal val saved: Location?
        get() = cached ?: preferences.getString("latitude", null)?.let { latitude ->
            Location("saved").apply {
                this.latitude = latitude.toDouble()
                // Only latitude is checked for presence. Longitude is assumed to be present too,
                // because save writes both keys in one edit.
                longitude = preferences.getString("longitude", null)!!.toDouble()
            }
        }
}

val lastCachedLocation: LocationState
    @JvmName("cachedLocation") get() = LocationCache.last?.let(LocationState::Success) ?: LocationState.Unknown

fun getLastCachedLocation(): LocationState = lastCachedLocation

fun getLastSavedLocation(): LocationState = LocationCache.saved?.let(LocationState::Success) ?: LocationState.Unknown
