/*
 * Started with a bundle of extras that each component in App.components turns into background
 * tasks. The tasks run on an IO coroutine, and the service stops itself when they are done.
 */
package pl.norririo.treespot.lukow.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pl.norririo.treespot.lukow.App

/**
 * Runs the components' background tasks after the start, one after another, then stops.
 */
class BackgroundTaskService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras ?: Bundle()
        scope.launch {
            // runCatching keeps one failing task from skipping the rest. stopSelf(startId) stops
            // the service only if no newer start has arrived since.
            App.components.flatMap { it.getBackgroundTasks(extras) }.forEach { runCatching { it.execute() } }
            stopSelf(startId)
        }
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, bundle: Bundle) {
            context.startService(Intent(context, BackgroundTaskService::class.java).putExtras(bundle))
        }
    }
}
