/*
 * Opens the settings screen through AppActivity's side menu against TestServers, which run a guide
 * content server and a tile server. It checks database updates, offline photos and map areas, high
 * contrast, push topics, and the links. Each test starts the servers and the database start tasks
 * first. openSettings builds a fresh activity on every call, so calling it again plays a restart
 * that must read back what was saved. renamePlace edits the guide server's JSON so the server's
 * data differs from the local copy.
 */
package pl.norririo.treespot.featureSettings

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.library.coroutinePush.firebase.FirebasePushTransport
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import pl.norririo.treespot.testing.TestServers

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val servers = TestServers()
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        servers.start()
        // Runs the database start tasks with an empty Bundle before any activity exists.
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() {
        servers.stop()
    }

    /**
     * The settings, opened from the side menu of a new screen of the app.
     */
    private fun openSettings(): AppActivity {
        val app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        app.openMenu()
        app.findViewById<View>(R.id.menu_settings).performClick()
        // Idling lets the navigation triggered by the menu click finish.
        shadowOf(Looper.getMainLooper()).idle()
        return app
    }

    /**
     * The parent lets one id be read inside a given section, since offline_photos and offline_maps
     * share child ids.
     */
    private fun AppActivity.text(id: Int, parent: View = window.decorView) = parent.findViewById<TextView>(id).text.toString()

    private fun AppActivity.switch(id: Int) = findViewById<SwitchMaterial>(id)

    private fun AppActivity.texts(): List<String> {
        // Lays the decor view out at 1080 × 4000 so its children are measured and placed before
        // they are walked.
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 4000)
        // Depth first, taking the text of visible TextViews only; hidden subtrees are skipped.
        fun collect(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(window.decorView)
    }

    private val AppActivity.navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Replaces only the matching place's name and leaves the others as they are. Kotlinx
     * JsonObject is read-only, so new objects are built and the whole content is swapped.
     */
    private fun renamePlace(id: Int, name: String) {
        val content = servers.guide.content
        val places = content.getValue("places").jsonArray.map { place ->
            if (place.jsonObject.getValue("id").jsonPrimitive.int == id) JsonObject(place.jsonObject + ("name" to JsonPrimitive(name))) else place
        }
        servers.guide.content = JsonObject(content + ("places" to JsonArray(places)))
    }

    @Test
    fun theDatabaseUpdateBringsTheServersChangedContentIntoTheLists() {
        var settings = openSettings()
        waitFor { settings.text(R.id.info_text) == "Dane przewodnika są aktualne" }
        // With the data up to date, the action button is hidden.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.action_button).visibility)

        renamePlace(101, "Ratusz Miejski")
        // A new screen re-checks the server and finds the renamed data newer.
        settings = openSettings()
        waitFor { settings.text(R.id.info_text) == "Dostępna jest nowa wersja danych przewodnika" }
        assertEquals("Aktualizuj dane", settings.text(R.id.action_button))
        settings.findViewById<View>(R.id.action_button).performClick()
        waitFor { settings.text(R.id.info_text) == "Dane przewodnika są aktualne" }
        settings.openMenu()
        settings.findViewById<View>(R.id.menu_places).performClick()
        // The places list shows the new name, so the update pulled in the server's change.
        waitFor { "Ratusz Miejski" in settings.texts() }

        servers.guide.stop()
        settings = openSettings()
        // With the guide server stopped, the check itself fails and offers a retry.
        waitFor { settings.text(R.id.info_text) == "Nie udało się sprawdzić, czy dane przewodnika są aktualne" }
        assertEquals("Spróbuj ponownie", settings.text(R.id.action_button))
    }

    @Test
    fun photosDownloadOnlyOverTheAllowedConnectionAndShowTheirSize() {
        val settings = openSettings()
        val photos = settings.findViewById<View>(R.id.offline_photos)
        assertEquals("Nie pobrano", settings.text(R.id.offline_data_size, photos))
        // Wi-Fi only is on and no Wi-Fi network is set, so the download is refused with the
        // no-internet toast.
        settings.switch(R.id.over_wifi).performClick()
        photos.findViewById<View>(R.id.offline_data_button).performClick()
        assertEquals(application.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())

        val again = openSettings()
        assertTrue(again.switch(R.id.over_wifi).isChecked)
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Makes Wi-Fi the active network, so the download may proceed.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val photosAgain = again.findViewById<View>(R.id.offline_photos)
        photosAgain.findViewById<View>(R.id.offline_data_button).performClick()
        waitFor { again.text(R.id.offline_data_size, photosAgain).startsWith("Pobrano: ") }
        val folder = File(application.filesDir, "photos/xlarge")
        // Photos are saved under their ids in the xlarge folder.
        assertTrue(folder.list()!!.toSet().containsAll(listOf("1", "2", "3", "4", "5", "6")))
        assertEquals(1440, BitmapFactory.decodeFile(File(folder, "1").path).width)
        // The label shows the short file size of the folder's summed bytes.
        val size = Formatter.formatShortFileSize(application, folder.listFiles()!!.sumOf { it.length() })
        assertEquals("Pobrano: $size", again.text(R.id.offline_data_size, photosAgain))
    }

    @Test
    fun theMapAreaShownIsDownloadedAtEveryZoomOfTheLimitsAndTheMapReadsItOffline() {
        val settings = openSettings()
        val maps = settings.findViewById<View>(R.id.offline_maps)
        maps.findViewById<View>(R.id.offline_data_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = settings.supportFragmentManager.findFragmentByTag("MAP_AREA") as DialogFragment
        lateinit var map: GoogleMap
        screen.requireView().findViewById<ControlledMapView>(R.id.map_view).runOnMap { map = it }
        assertEquals(1, map.tileOverlays.size)
        assertEquals(12f, map.cameraPosition.zoom)
        map.moveCamera(CameraUpdateFactory.zoomTo(19f))
        // The map opens at zoom 12, and zooming to 19 is clamped to 16; these are the limits
        // downloaded below.
        assertEquals(16f, map.cameraPosition.zoom)
        val target = LatLng(51.931, 22.381)
        map.moveCamera(CameraUpdateFactory.newLatLng(target))

        screen.requireView().findViewById<View>(R.id.map_area_download).performClick()
        waitFor { settings.text(R.id.offline_data_size, maps).startsWith("Pobrano: ") }
        // The dialog dismisses itself once the download finishes.
        assertFalse(screen.isAdded)
        (12..16).forEach { zoom ->
            val tiles = 2.0.pow(zoom)
            // Tile column from longitude: at zoom 12, (22.381 + 180) / 360 × 4096 ≈ 2302.6, giving
            // 2302.
            val x = ((target.longitude + 180) / 360 * tiles).toInt()
            // Tile row from the Web Mercator formula: at zoom 12, 51.931° gives about 1354.3, so
            // 1354.
            val y = ((1 - ln(tan(PI / 4 + Math.toRadians(target.latitude) / 2)) / PI) / 2 * tiles).toInt()
            assertTrue("tile $zoom/$x/$y", File(application.filesDir, "maps/$zoom/$x/$y.png").length() > 0)
        }

        // With the tile server stopped, the map must read tiles from disk.
        servers.tiles.stop()
        settings.openMenu()
        settings.findViewById<View>(R.id.menu_map).performClick()
        // Builds the map screen from the intent the menu started.
        val mapScreen = Robolectric.buildActivity(AppActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        mapScreen.findViewById<ControlledMapView>(R.id.map_view).runOnMap { map = it }
        val saved = File(application.filesDir, "maps/16").walk().first { it.isFile }
        // The saved tile's folder name is its x and its file name is its y.
        val tile = map.tileOverlays.single().tileProvider!!.getTile(saved.parentFile!!.name.toInt(), saved.nameWithoutExtension.toInt(), 16)
        assertArrayEquals(saved.readBytes(), tile!!.data)
    }

    @Test
    fun highContrastReloadsTheAppInItsThemeAndStaysOnAfterARestart() {
        val settings = openSettings()
        settings.switch(R.id.high_contrast).performClick()
        // Toggling high contrast finishes the screen and starts the app again.
        assertTrue(settings.isFinishing)
        val reload = shadowOf(settings).nextStartedActivity
        val home = Robolectric.buildActivity(IntroActivity::class.java, reload).setup().get()
        val textColor = TypedValue().also { home.theme.resolveAttribute(android.R.attr.textColorPrimary, it, true) }
        // The high-contrast theme's primary text is white.
        assertEquals(Color.WHITE, textColor.data)
        assertTrue(openSettings().switch(R.id.high_contrast).isChecked)
    }

    @Test
    fun thePushSwitchesTakeAndLeaveTheirTopicsAndStaySetAfterARestart() {
        val transport = get<FirebasePushTransport>(FirebasePushTransport::class.java)
        val settings = openSettings()
        assertFalse(settings.switch(R.id.events_switch).isChecked)
        settings.switch(R.id.events_switch).performClick()
        settings.switch(R.id.alert_switch).performClick()
        // Tapping alerts twice turns them back off, so only "events" stays subscribed.
        settings.switch(R.id.alert_switch).performClick()
        assertEquals(setOf("events"), transport.subscribedTopics)
        // The content description names the action the switch would take next.
        assertEquals("Wyłącz powiadomienia o wydarzeniach", settings.switch(R.id.events_switch).contentDescription)
        assertEquals("Włącz alerty", settings.switch(R.id.alert_switch).contentDescription)

        val again = openSettings()
        assertTrue(again.switch(R.id.events_switch).isChecked)
        assertFalse(again.switch(R.id.alert_switch).isChecked)
        assertFalse(again.switch(R.id.for_residents_switch).isChecked)
    }

    @Test
    fun theLinksOpenTheirPagesAndTheSystemSettingsAndTheVersionShows() {
        val settings = openSettings()
        assertEquals("Wersja aplikacji: 1.0.0", settings.text(R.id.application_version))
        listOf(
            R.id.about_app to R.id.aboutAppFragment,
            R.id.policy_privacy to R.id.policyPrivacyFragment,
            R.id.accessibility_statement to R.id.accessibilityStatementFragment,
        ).forEach { (link, page) ->
            settings.findViewById<View>(link).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Each link opens a nested graph, so the page id is the destination's parent. Popping
            // returns to settings before the next link.
            assertEquals(page, settings.navController.currentDestination!!.parent!!.id)
            settings.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        settings.findViewById<View>(R.id.accessibility_settings).performClick()
        // This entry opens the system accessibility settings, not a page in the app.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(settings).nextStartedActivity.action)
    }
}
