package pl.norririo.framework.core_treespot_framework.backgroundTask

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pl.norririo.framework.core.extensions.getServiceTasks
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences

/**
 * Runs the service tasks a bundle asks for, each by the components that provide it, in the
 * background and one after another.
 */
class BackgroundTaskExecutor(
    private val components: List<ApplicationComponent>,
    private val preferences: SynchronizationPreferences,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun execute(bundle: Bundle): Job = scope.launch {
        val providers = components.mapNotNull { it.getServiceTaskProvider(preferences) }
        bundle.getServiceTasks().forEach { (task, value) ->
            // A failed task (no connection, say) is reported by the task itself; the others still run.
            providers.mapNotNull { it.getTask(task, value) }.forEach { runCatching { it.execute() } }
        }
    }
}
