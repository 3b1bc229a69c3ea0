package pl.norririo.framework.core_treespot_framework.component

import android.os.Bundle
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

/**
 * A part of the app: its Koin modules, what it does while the app starts, and its background work.
 */
interface ApplicationComponent {
    fun getModules(): List<Module>

    fun getBackgroundTasks(extras: Bundle): List<BackgroundTask>

    fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider?

    /**
     * Runs during the splash screen, off the main thread; the start waits for it.
     */
    fun initStartTasks(bundle: Bundle)
}
