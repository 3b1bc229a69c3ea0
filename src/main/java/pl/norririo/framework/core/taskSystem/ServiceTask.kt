package pl.norririo.framework.core.taskSystem

/**
 * Work the user can ask for from the settings, which a component's provider turns into a task.
 */
enum class ServiceTask {
    DATABASE,
    PHOTOS,
    MAP,
}
