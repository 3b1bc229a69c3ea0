package pl.norririo.framework.core.taskSystem

/**
 * Work that runs away from the screens: a sync, a download.
 */
fun interface BackgroundTask {
    suspend fun execute()
}
