/*
 * Registers the settings feature's offline downloaders and view models with Koin. It maps the
 * PHOTOS and MAP service tasks to those downloads. It adds no background tasks and nothing to run
 * at start.
 */
package pl.norririo.treespot.featureSettings.moduleConfiguration

import android.os.Bundle
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.treespot.featureSettings.offline.OfflineMapDownloader
import pl.norririo.treespot.featureSettings.offline.OfflinePhotosDownloader
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel

/**
 * The settings' offline data: the photos and the map the user downloads from the settings.
 */
object SettingsComponent : ApplicationComponent, KoinComponent {

    private val modules = listOf(
        module {
            // These are singles, so each get of a downloader returns one shared instance. State
            // set on it through a view model, such as the map area, is still there when the
            // service task below downloads.
            single { OfflinePhotosDownloader() }
            single { OfflineMapDownloader() }
            viewModel { OfflinePhotosViewModel(androidApplication(), get(), get()) }
            viewModel { OfflineMapViewModel(androidApplication(), get(), get()) }
        },
    )

    override fun getModules(): List<Module> = modules

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences) =
        CoreTreespotServiceTaskProvider { task, _ ->
            when (task) {
                ServiceTask.PHOTOS -> BackgroundTask { get<OfflinePhotosDownloader>().download() }
                ServiceTask.MAP -> BackgroundTask { get<OfflineMapDownloader>().download() }
                else -> null
            }
        }

    override fun initStartTasks(bundle: Bundle) = Unit
}
