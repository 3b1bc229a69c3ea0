package pl.norririo.framework.core_treespot_framework.settings.cache

import android.content.Context
import pl.norririo.library.android_shared_preferences_library.Preferences

/**
 * How and what the app last synchronized.
 */
class SynchronizationPreferences(context: Context) : Preferences("SYNCHRONIZATION_PREFERENCES", context) {

    fun synchronizeOverWifiOnly(): Boolean = preferences.getBoolean(OVER_WIFI_ONLY, false)

    fun putSynchronizeOverWifi(overWifiOnly: Boolean) = preferences.edit().putBoolean(OVER_WIFI_ONLY, overWifiOnly).apply()

    /**
     * The version of the guide content in the database; null before the first sync.
     */
    var databaseVersion: String?
        get() = preferences.getString(DATABASE_VERSION, null)
        set(value) = preferences.edit().putString(DATABASE_VERSION, value).apply()

    private companion object {
        const val OVER_WIFI_ONLY = "OVER_WIFI_ONLY"
        const val DATABASE_VERSION = "DATABASE_VERSION"
    }
}
