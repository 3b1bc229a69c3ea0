package pl.norririo.treespot.testing

import android.os.Looper
import android.provider.Settings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.RetrofitModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespotRatingRepository.TreespotRatingRepositoryModule
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.commonModel.model.AppRepositoryModule
import pl.norririo.treespot.guideCommon.GuideRepositoryModule
import stubs.GuideServer

/**
 * Starts the guide's Koin modules against a replacement guide server, on this device's id.
 */
object GuideTestApp {

    fun start(server: GuideServer) {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-under-test")
        TreespotApplication.baseUrl = server.url
        startKoin {
            androidContext(application)
            modules(
                listOf(RetrofitModule(), GuideRepositoryModule.module, AppRepositoryModule.module, TreespotRatingRepositoryModule("guide-ratings-salt")) +
                    DatabaseComponent.getModules(),
            )
        }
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
