/*
 * Splash screen that prepares the app and then opens IntroActivity. initStartTasks runs the start
 * tasks of every registered component, records that the app has run once, waits three seconds and
 * starts the background service. onFinished turns any launch extras into a TreespotCode bundle
 * with a title and hands it to IntroActivity in a fresh task.
 */
package pl.norririo.treespot.lukow.ui.splash

import android.content.Intent
import android.os.Bundle
import kotlin.time.Duration.Companion.seconds
import pl.norririo.framework.core_treespot_framework.splash.AbstractSplashActivity
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.lukow.App
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.service.BackgroundTaskService

class SplashActivity : AbstractSplashActivity() {

    override val layoutId: Int = R.layout.activity_splash

    override suspend fun onFinished(extras: Bundle?) {
        val intent = Intent(this, IntroActivity::class.java)
        extras?.let { bundle ->
            val type =  bundle.getString("type", "")
            val id =  bundle.getString("id", "")
            val url =  bundle.getString("url", "")
            // If type is "item" and id is set, the code is built from the numeric id, so id "42"
            // gives Id(ItemId(42)). Any other case, including type "item" with an empty id, builds
            // the code from url.
            val code = if (type == "item") {
                if (id.isNotEmpty()) {
                    TreespotCode.Id(ItemId(id.toInt()))
                } else {
                    TreespotCode.from(url)
                }
            } else {
                TreespotCode.from(url)
            }
            val title = bundle.getString("message", "")
            val codeBundle = code.toBundle()
            codeBundle.putTitle(title)
            intent.putExtras(codeBundle)
        }
        // Clears the existing task and starts a new one, so IntroActivity becomes the root and
        // back navigation cannot return to the splash.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Zero resources turn off the enter and exit animations for this switch.
        overridePendingTransition(0, 0)
    }

    override suspend fun initStartTasks(bundle: Bundle) {
        App.components.forEach { component ->
            component.initStartTasks(bundle)
        }
        val preferences = ApplicationPreferences()
        // The flag is only ever set to true here and never reset.
        if (!preferences.wasFirstTimeRun) {
            preferences.wasFirstTimeRun = true
        }
        // Holds the splash for three seconds after the components start, before the background
        // service begins.
        delayFor(3.seconds)
        BackgroundTaskService.start(this, bundle)
    }

}
