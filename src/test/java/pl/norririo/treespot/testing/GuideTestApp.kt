package pl.norririo.treespot.testing

import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import stubs.GuideServer

/**
 * Points the app (its Koin modules, started by App) at a replacement guide server, on this device's id.
 */
object GuideTestApp {

    fun start(server: GuideServer) {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-under-test")
        TreespotApplication.baseUrl = server.url
    }

    /**
     * Runs the main looper until the condition holds, for work that ends there.
     */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
