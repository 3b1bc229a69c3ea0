package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * A component's answer to a service task: the work to do, or null when the task is not its own.
 */
fun interface CoreTreespotServiceTaskProvider {
    fun getTask(task: ServiceTask, value: Int): BackgroundTask?
}
