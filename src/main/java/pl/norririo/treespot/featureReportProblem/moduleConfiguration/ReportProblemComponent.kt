/*
 * Registers the report-problem feature as an ApplicationComponent whose only contribution is its
 * Koin module. It schedules no background tasks, does nothing in initStartTasks and returns no
 * service task provider.
 */
package pl.norririo.treespot.featureReportProblem.moduleConfiguration

import android.os.Bundle

import org.koin.core.module.Module

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

internal object ReportProblemComponent: ApplicationComponent {

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    /**
     * A new list is built on each call, but ReportProblemModule() hands back the same Module
     * instance every time because the module is held in a property.
     */
    override fun getModules(): List<Module> = listOf(ReportProblemModule())

    override fun initStartTasks(bundle: Bundle) {

    }

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? = null
}
