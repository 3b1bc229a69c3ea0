/*
 * Turns the shared offline-data flow into a two-step download for the map. A download request only
 * asks the screen to open an area picker. The bounds the user picks are handed to the downloader,
 * and only then does the map synchronization start.
 */
package pl.norririo.treespot.featureSettings.viewModels

import android.app.Application
import com.google.android.gms.maps.model.LatLngBounds
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.treespot.featureSettings.offline.OfflineMapDownloader

/**
 * The map of an area the user picks, kept for use without the internet.
 */
class OfflineMapViewModel(
    application: Application,
    private val downloader: OfflineMapDownloader,
    preferences: SynchronizationPreferences,
) : OfflineDataViewModel(application, downloader, preferences) {

    /**
     * Starts nothing by itself. The screen answers the MapCreator effect and reports the chosen
     * area through onAreaChosen.
     */
    override fun download() = postEffect(OfflineDataViewEffect.MapCreator)

    fun onAreaChosen(area: LatLngBounds) {
        // Stored before synchronize is called, so the downloader already holds the bounds when the
        // MAP task starts.
        downloader.area = area
        synchronize(ServiceTask.MAP)
    }
}
