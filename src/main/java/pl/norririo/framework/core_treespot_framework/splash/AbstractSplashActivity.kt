package pl.norririo.framework.core_treespot_framework.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider

/**
 * The first screen: shows its layout while the start tasks run off the main thread, then hands on
 * with the extras it was started with (a push message's, say) and closes.
 */
abstract class AbstractSplashActivity : AppCompatActivity() {

    abstract val layoutId: Int

    abstract suspend fun onFinished(extras: Bundle?)

    abstract suspend fun initStartTasks(bundle: Bundle)

    suspend fun delayFor(duration: Duration) = delay(duration)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val extras = intent?.extras
        lifecycleScope.launch {
            withContext(DispatcherProvider.IO) { initStartTasks(extras ?: Bundle()) }
            onFinished(extras)
            finish()
        }
    }
}
