/*
 * Application component for the resident card feature. Its only contribution is Koin modules: the
 * shared ResidentCardModule and the Android view-model module. The shared module receives private
 * "residentcard" preferences wrapped as AndroidSettings, plus two credential pairs. It provides no
 * background tasks, no service task provider and no start-up work.
 */
package pl.norririo.treespot.residentCard.moduleConfiguration

import android.content.Context
import android.os.Bundle
import com.russhwolf.settings.AndroidSettings
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.multiplatform.lukow.configuration.ResidentCardModule
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials

object ResidentCardComponent : ApplicationComponent {

    /**
     * Reads appContext from ResidentCardContextInitializator when this object is first
     * initialized.
     */
    private val settings =
        ResidentCardContextInitializator.appContext.getSharedPreferences(
            "residentcard",
            Context.MODE_PRIVATE
        ).let(::AndroidSettings)

    /**
     * Credentials for the resident card API.
     */
    private val apiCredentials = run {
        val username = "<API_USERNAME>"
        val password = "<API_PASSWORD>"
        Credentials(
            username,
            password,
        )
    }

    /**
     * A separate credential pair used for service discovery.
     */
    private val serviceDiscoveryCredentials = run {
        val username = "<SERVICE_DISCOVERY_USERNAME>"
        val password = "<SERVICE_DISCOVERY_PASSWORD>"
        Credentials(
            username,
            password,
        )
    }

    /**
     * Built once when the object initializes, so getModules hands back the same list on every
     * call.
     */
    private val modules = listOf(
        ResidentCardModule(settings, apiCredentials, serviceDiscoveryCredentials).create(),
        ResidentCardAndroidModule()
    )

    override fun getModules(): List<Module> = modules

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    /**
     * Returning null means this component adds no service task provider.
     */
    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? {
        return null
    }

    override fun initStartTasks(bundle: Bundle) {
    }
}
