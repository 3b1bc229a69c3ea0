/*
 * Photo variant of the shared offline-data flow. A download request goes straight to the PHOTOS
 * synchronization, with no choice step before it.
 */
package pl.norririo.treespot.featureSettings.viewModels

import android.app.Application
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.treespot.featureSettings.offline.OfflinePhotosDownloader

/**
 * The guide's photos kept for use without the internet.
 */
class OfflinePhotosViewModel(
    application: Application,
    downloader: OfflinePhotosDownloader,
    preferences: SynchronizationPreferences,
) : OfflineDataViewModel(application, downloader, preferences) {

    /**
     * The downloader goes only to the base class; this class keeps no reference to it.
     */
    override fun download() = synchronize(ServiceTask.PHOTOS)
}
