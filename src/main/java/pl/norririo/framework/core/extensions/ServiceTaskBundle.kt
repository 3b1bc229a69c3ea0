package pl.norririo.framework.core.extensions

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.ServiceTask

private const val SERVICE_TASK = "SERVICE_TASK_"

/**
 * Asks for a service task, with a value its provider reads.
 */
fun Bundle.putServiceTask(task: ServiceTask, value: Int): Bundle = apply { putInt(SERVICE_TASK + task.name, value) }

fun Bundle.getServiceTasks(): List<Pair<ServiceTask, Int>> =
    ServiceTask.values().filter { containsKey(SERVICE_TASK + it.name) }.map { it to getInt(SERVICE_TASK + it.name) }
