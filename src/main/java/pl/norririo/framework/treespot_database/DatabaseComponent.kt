/*
 * Wires the guide database into the app. Its Koin module builds the preferences, the Retrofit API,
 * one shared synchronizer and the settings view model. Its provider turns DATABASE into a
 * synchronize call, and its start task synchronizes only while no local version exists. It adds no
 * startup background tasks.
 */
package pl.norririo.framework.treespot_database

import android.os.Bundle
import kotlinx.coroutines.runBlocking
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
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.framework.treespot_database.sync.DatabaseSynchronizer
import pl.norririo.framework.treespot_database.sync.GuideDatabaseApi
import retrofit2.Retrofit

/**
 * The guide content: synchronized from the guide server at the first start and whenever the
 * settings ask for a database update.
 */
object DatabaseComponent : ApplicationComponent, KoinComponent {

    private val modules = listOf(
        module {
            single { SynchronizationPreferences(androidApplication()) }
            // Needs the Retrofit single from RetrofitModule in the same Koin setup.
            single { get<Retrofit>().create(GuideDatabaseApi::class.java) }
            // A single instance, so the view model's results flow sees the outcomes of syncs the
            // service task runs.
            single { DatabaseSynchronizer(get(), get()) }
            viewModel { SettingsDatabaseViewModel(androidApplication(), get()) }
        },
    )

    override fun getModules(): List<Module> = modules

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    /**
     * The preferences and the value are unused. Other tasks get null, so the executor runs nothing
     * from this provider for them.
     */
    override fun getServiceTaskProvider(preferences: SynchronizationPreferences) =
        CoreTreespotServiceTaskProvider { task, _ ->
            if (task == ServiceTask.DATABASE) BackgroundTask { get<DatabaseSynchronizer>().synchronize() } else null
        }

    /**
     * The first start fills the empty database; without a connection the app starts empty and the
     * settings offer the update.
     */
    override fun initStartTasks(bundle: Bundle) {
        val synchronizer = get<DatabaseSynchronizer>()
        // runBlocking holds the start until the sync ends, and runCatching swallows a failure so
        // the start still goes on.
        if (synchronizer.localVersion == null) runBlocking { runCatching { synchronizer.synchronize() } }
    }
}
