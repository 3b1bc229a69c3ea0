/*
 * Tests the air quality station list against a local WeatherServer whose address is set before
 * launch. With a granted fine location permission and a fixed last GPS fix, it compares each row's
 * name, state and distance with the station JSON read straight from the same server, compares map
 * markers by title and icon colour, expands the first station to check its readings, and checks
 * the error view when the server is down. layOut re-lays the list before rows are read, so its
 * children match its current contents.
 */
package pl.norririo.treespot.smog

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.maps.GoogleMap
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule
import pl.norririo.treespot.smog.list.SmogListActivity
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import stubs.WeatherServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmogListActivityTest {

    private val server = WeatherServer().apply { start() }

    @Before
    fun setUp() {
        // Set before any activity launches, so the weather module calls this server.
        WeatherModule.serverUrl = server.url
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun stationsShowTheirStateDistanceAndMarkerAndOpenToTheirReadings() {
        // Tests compute expected distances from this same point.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.9294; longitude = 22.3767; time = 1 }
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        }
        val list = launch()
        // The adapter is set only once the stations have loaded.
        waitFor { list.expandableListAdapter != null }

        val stations = Json.parseToJsonElement(URL("${server.url}/air-quality/stations").readText()).jsonArray.map { it.jsonObject }
        // One group per station, in the server's order, which the loop below relies on by
        // position.
        assertEquals(stations.size, list.expandableListAdapter.groupCount)
        stations.forEachIndexed { position, station ->
            val row = list.layOut().getChildAt(position)
            assertEquals(station.text("name"), row.text(R.id.station_name))
            assertEquals(station.getValue("current").jsonObject.text("level"), row.text(R.id.station_state))
            // distanceBetween writes metres into the array, which are converted to kilometres
            // here.
            val distance = FloatArray(1).also {
                Location.distanceBetween(here.latitude, here.longitude, station.number("latitude"), station.number("longitude"), it)
            }[0] / 1000.0
            // The shown distance uses a decimal comma and a km suffix; the 0.051 tolerance absorbs
            // rounding, for example 3.46 km shown as 3,5 differs by 0.04.
            assertEquals(distance, row.text(R.id.station_distance).removeSuffix(" km").replace(',', '.').toDouble(), 0.051)
        }

        lateinit var map: GoogleMap
        // The callback must run before the assert below, which reads the map.
        list.rootView.findViewById<ControlledMapView>(R.id.smog_map).runOnMap { map = it }
        // The centre pixel of each marker icon should carry the colour of its station's current
        // state; comparing sets ignores marker order.
        assertEquals(stations.map { it.text("name") to Color.parseColor(it.getValue("current").jsonObject.text("color")) }.toSet(),
            map.markers.map { it.title to it.icon!!.bitmap!!.let { icon -> icon.getPixel(icon.width / 2, icon.height / 2) } }.toSet())

        // Expanding the first group puts its child rows right after it.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
        val current = stations[0].getValue("current").jsonObject
        // Child rows 1 to values+1 are read: the first shows the CAQI index, the rest one measured
        // value each, so with 3 values rows 1 to 4 are read.
        val detail = (1..current.getValue("values").jsonObject.size + 1).map { list.layOut().getChildAt(it).let { row -> row.text(R.id.value_name) to row.text(R.id.value_text) } }
        assertEquals("Indeks CAQI" to "%.1f (%s)".format(current.number("index"), current.text("level")), detail.first())
        // Each value is shown to one decimal in µg/m³, in the order of the JSON object.
        assertEquals(current.getValue("values").jsonObject.map { (name, value) -> name to "%.1f µg/m³".format(value.jsonPrimitive.double) }, detail.drop(1))
    }

    @Test
    fun withTheServerDownTheListTellsSo() {
        // The server is stopped before launch, so the first load fails.
        server.stop()
        val list = launch()
        val error = list.rootView.findViewById<View>(R.id.smog_error)
        waitFor { error.isVisible }
        // A failed load leaves the list without an adapter.
        assertEquals(null, list.expandableListAdapter)
    }

    private fun launch(): ExpandableListView =
        Robolectric.buildActivity(SmogListActivity::class.java).setup().get().findViewById(R.id.smog_stations)

    private fun ExpandableListView.layOut() = apply {
        // Re-measures at the list's own size, so it lays out again without resizing.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun kotlinx.serialization.json.JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private fun kotlinx.serialization.json.JsonObject.number(key: String) = getValue(key).jsonPrimitive.double
}
