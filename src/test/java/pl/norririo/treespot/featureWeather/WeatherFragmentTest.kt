/*
 * Checks the weather screen against a stub weather server: the forecast list, the air quality
 * widget, and the error shown with the server down followed by a retry. setUp points
 * WeatherModule.serverUrl at the stub, HostActivity hosts the weather navigation graph, and launch
 * returns the activity together with the WeatherFragment's view. Expected values are computed by
 * fetching the same stub JSON with get, so the assertions follow whatever the stub serves. The
 * second test stops the server before launch, then starts a new one on the same port so the
 * configured URL reaches it again on retry.
 */
package pl.norririo.treespot.featureWeather

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Proxy
import java.net.URI
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import stubs.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {

    /**
     * A var because the retry test replaces it; tearDown stops whichever server is current.
     */
    private var server = WeatherServer().apply { start() }

    @Before
    fun setUp() {
        WeatherModule.serverUrl = server.url
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCitysForecastShowsWithItsDaysAndTheAirQualityOpensTheStations() {
        val (activity, view) = launch()
        val items = view.findViewById<RecyclerView>(R.id.items)
        waitFor { items.adapter!!.itemCount > 0 }

        // Fetches the forecast for fixed coordinates straight from the stub to build the expected
        // rows.
        val forecast = get("weather/forecast?latitude=51.929448&longitude=22.376747").jsonObject.getValue("forecast").jsonArray
        val today = Calendar.getInstance()
        val expected = forecast.mapIndexed { index, entry ->
            val time = entry.jsonObject.getValue("time").jsonPrimitive.long
            val day = Calendar.getInstance().apply { timeInMillis = time }
            // Finds the first offset from 0 to 2 on which the entry falls, or 3 when none does;
            // for example, tomorrow gives 1, so the label is "Jutro", and four days ahead gives 3,
            // which is past the label list, so getOrElse formats the date as "dd MMM".
            val days = (0..3).first { it == 3 || sameDay(day, (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, it) }) }
            // The first entry is labelled as now, whatever day it falls on.
            val label = if (index == 0) "Teraz" else listOf("Dzisiaj", "Jutro", "Pojutrze").getOrElse(days) { SimpleDateFormat("dd MMM").format(Date(time)) }
            // roundToInt rounds halves up, so 12.5 shows as 13°C and -0.5 as 0°C.
            label to "${entry.jsonObject.getValue("temperature").jsonPrimitive.double.roundToInt()}°C"
        }
        // Compares the day and temperature of each row in order; row scrolls each one into view
        // before reading it.
        assertEquals(expected, expected.indices.map { row(items, it).let { row -> row.text(R.id.day) to row.text(R.id.temperature) } })
        // Makes sure the stub's forecast reaches at least the day after tomorrow, so that label is
        // covered.
        assertTrue(expected.any { it.first == "Pojutrze" })
        // The first row is expected to span the full width of the list.
        assertEquals(items.width, row(items, 0).width)

        val smogWidget = view.findViewById<View>(R.id.smog_widget)
        waitFor { smogWidget.isVisible }
        // toString of the JSON element gives its literal form, so a numeric index matches the
        // widget's digits.
        assertEquals(get("air-quality/average").jsonObject.getValue("averageIndex").toString(), smogWidget.text(R.id.smog_value))
        smogWidget.performClick()
        // The click is expected to go through AppNavigation, whose proxy records the method name.
        assertEquals(listOf("openAirQuality"), activity.opened)
    }

    @Test
    fun withTheServerDownTheErrorShowsAndRetryBringsTheForecast() {
        server.stop()
        // Set before launch so the error screen is drawn in high contrast: white text on a
        // black-tinted circle.
        ApplicationPreferences().highContrastEnabled = true
        val (_, view) = launch()
        val tryAgain = view.findViewById<View>(R.id.try_again_button)
        waitFor { tryAgain.isVisible }
        assertTrue(view.findViewById<View>(R.id.error_text).isVisible)
        assertFalse(view.findViewById<View>(R.id.smog_widget).isVisible)
        assertEquals(Color.WHITE, view.findViewById<TextView>(R.id.air_text_view).currentTextColor)
        assertEquals(Color.BLACK, ImageViewCompat.getImageTintList(view.findViewById(R.id.circle_background))!!.defaultColor)

        // Reuses the old port because WeatherModule.serverUrl still holds the first server's URL.
        server = WeatherServer(port = URI(server.url).port).apply { start() }
        tryAgain.performClick()
        val items = view.findViewById<RecyclerView>(R.id.items)
        waitFor { items.adapter!!.itemCount > 0 }
        assertEquals("Teraz", row(items, 0).text(R.id.day))
        assertFalse(view.findViewById<View>(R.id.error_text).isVisible)
        assertFalse(tryAgain.isVisible)
    }

    private fun launch(): Pair<HostActivity, View> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Idling lets the navigation host create the weather destination before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
        // The host's primary navigation fragment is the current destination; the cast fails unless
        // it is a WeatherFragment.
        return activity to (host.childFragmentManager.primaryNavigationFragment as WeatherFragment).requireView()
    }

    /**
     * The row at the position, scrolled into view.
     */
    private fun row(items: RecyclerView, position: Int): View {
        // Scrolling alone does not lay out the list, so it is measured and laid out at its current
        // size to bind the row; without this the holder lookup can return null.
        items.scrollToPosition(position)
        items.measure(View.MeasureSpec.makeMeasureSpec(items.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(items.height, View.MeasureSpec.EXACTLY))
        items.layout(items.left, items.top, items.right, items.bottom)
        return items.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Both calendars are compared by year and day of year in their own time zone, which here is
     * the default one.
     */
    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /**
     * A blocking HTTP read on the test thread, returning the parsed JSON tree.
     */
    private fun get(path: String) = Json.parseToJsonElement(URL("${server.url}/$path").readText())

    /**
     * Hosts the weather graph as the app's activity does, and notes the destinations it is asked
     * to open.
     */
    class HostActivity : AppCompatActivity(), AppNavigationProvider {
        // Names of the AppNavigation methods called, in call order.
        val opened = mutableListOf<String>()

        // A dynamic proxy implements every AppNavigation method by recording its name and
        // returning null, which suits methods that return no result.
        override val appNavigation = Proxy.newProxyInstance(AppNavigation::class.java.classLoader, arrayOf(AppNavigation::class.java)) { _, method, _ ->
            opened += method.name
            null
        } as AppNavigation

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val host = NavHostFragment.create(R.navigation.weather)
            // commitNow adds the host synchronously, so the fragment exists when launch looks it
            // up.
            supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
