/*
 * Runs the app from SplashActivity to the home screen under Robolectric with native graphics,
 * saving each screen as a PNG and a text file. The home activity is built from the intent the
 * splash started, and recording waits until a temperature appears so the home screen is captured
 * with its loaded data.
 */
package pl.norririo.treespot.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.ui.splash.SplashActivity
import pl.norririo.treespot.testing.GuideTestApp
import pl.norririo.treespot.testing.TestServers

/**
 * The start command (README): starts the replacement servers, launches the app from its launcher
 * activity, follows it to the home screen and writes each screen's picture and visible texts to
 * target/run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    private val out = File("target/run").apply { mkdirs() }

    @Test
    fun run() {
        // The servers are stopped in finally, even if a wait or a recording fails.
        val servers = TestServers().apply { start() }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            record("1-splash", splash.get())
            // The splash hands over by starting the next activity and finishing, so its started
            // intent is read only after it finishes.
            GuideTestApp.waitFor { splash.get().isFinishing }
            val home = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup().get()
            // The home screen counts as loaded once any visible text ends in °C.
            GuideTestApp.waitFor { home.texts().any { it.endsWith("°C") } }
            record("2-home", home)
        } finally {
            servers.stop()
        }
    }

    private fun record(name: String, activity: Activity) {
        val root = activity.window.decorView
        // The layout size matches the bitmap size, so the drawing fills the image exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The text file holds one visible text per line, and the console line joins them with
        // bars.
        File(out, "$name.txt").writeText(activity.texts().joinToString("\n"))
        println("SCREEN $name: ${activity.texts().joinToString(" | ")}")
    }

    private fun Activity.texts(): List<String> = window.decorView.visibleTexts()

    private fun View.visibleTexts(): List<String> = when {
        // A view that is not VISIBLE ends the walk, so nothing under a hidden or gone group is
        // collected.
        visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, unlike in shownTexts.
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
        else -> emptyList()
    }
}
