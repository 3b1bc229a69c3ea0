/*
 * Drives the app's start screens under Robolectric against TestServers. home() runs the splash
 * until it finishes and builds the IntroActivity it started. Each test then taps lists, the search
 * box, tiles, the drawer or a scanned QR code, and reads the Intent started next through shadowOf.
 * Opened screens are mostly not run. The tests compare the navigation destination, item id,
 * category id or target class carried by that Intent. Slow loads are waited for with
 * GuideTestApp.waitFor, and lists are measured and laid out by hand so their children exist.
 */
package pl.norririo.treespot.lukow

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonQr.camera.StandInCamera
import pl.norririo.treespot.commonQr.scanner.QrScannerActivity
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.getNavigationDestination
import pl.norririo.treespot.lukow.navigation.putNavigationDestination
import pl.norririo.treespot.lukow.ui.residentCard.RegisterCardFeatureActivity
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity
import pl.norririo.treespot.lukow.ui.splash.SplashActivity
import pl.norririo.treespot.testing.GuideTestApp
import pl.norririo.treespot.testing.TestServers

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit builds the class once per test, so each test gets its own TestServers, started in
     * setUp and stopped in tearDown.
     */
    private val servers = TestServers()

    @Before
    fun setUp() = servers.start()

    @After
    fun tearDown() = servers.stop()

    /**
     * A getter, so each use shadows the application Robolectric holds at that moment.
     */
    private val application get() = shadowOf(RuntimeEnvironment.getApplication())

    private lateinit var current: android.app.Activity

    /**
     * The splash decides where to go asynchronously, so the test waits for it to finish before
     * taking the Intent it started. That Intent must name IntroActivity, and it is used to build
     * the home.
     */
    private fun home(): IntroActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        GuideTestApp.waitFor { splash.get().isFinishing }
        val intro = shadowOf(splash.get()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        return Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get().also { current = it }
    }

    /**
     * Finds the RecyclerView inside a section by the section id's entry name plus _list, e.g.
     * recommended_places gives recommended_places_list, then waits until its adapter has items.
     * measure and layout on a 4000 by 600 box make the list create child views. Their item_name
     * texts are returned in order, and only children that were laid out are included.
     */
    private fun IntroActivity.texts(id: Int): List<String> {
        val list = findViewById<View>(id).findViewById<RecyclerView>(
            resources.getIdentifier(resources.getResourceEntryName(id) + "_list", "id", packageName),
        )
        GuideTestApp.waitFor { list.adapter?.itemCount ?: 0 > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 4000, 600)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
    }

    /**
     * The next screen of the app this one started, past the system's own (the permission request).
     */
    private fun android.app.Activity.opened(): Intent =
        generateSequence { shadowOf(this).nextStartedActivity }.first { it.component != null }

    @Test
    fun fromTheLauncherTheHomeShowsTheGuideAndTheWeather() {
        val home = home()
        assertEquals(listOf("Ratusz", "Park Miejski"), home.texts(R.id.recommended_places))
        assertEquals("Nowe ławki na rynku", home.texts(R.id.recommended_articles).first())
        assertEquals("Jarmark świąteczny", home.texts(R.id.recommended_events).first())
        // The temperature may appear later than the lists, so the test waits until it shows any
        // text.
        GuideTestApp.waitFor { home.findViewById<TextView>(R.id.temperature).text.isNotEmpty() }
    }

    @Test
    fun aSearchFindsAndOpensAnArticleAPlaceAndAScreen() {
        val home = home()
        home.findViewById<View>(R.id.open_search).performClick()
        val search = home.findViewById<View>(R.id.home_global_search)
        fun choose(query: String, name: String): Intent {
            ((search as android.view.ViewGroup).getChildAt(0) as EditText).setText(query)
            val results = search.getChildAt(1) as RecyclerView
            // Each pass idles the main looper for 400 ms so that delayed work posted by typing can
            // run. It then lays the results out and checks for a row with exactly that name. The
            // row is then clicked, and the Intent it started is returned.
            GuideTestApp.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
                results.measure(0, 0); results.layout(0, 0, 1000, 2000)
                (0 until results.childCount).any { (results.getChildAt(it) as TextView).text == name }
            }
            (0 until results.childCount).map { results.getChildAt(it) as TextView }.first { it.text == name }.performClick()
            return home.opened()
        }
        // An article and a place are each identified by the item id in the opened Intent, and the
        // settings screen by its navigation destination.
        assertEquals(401, choose("ławki", "Nowe ławki na rynku").extras!!.getItemId()!!.rawValue)
        assertEquals(101, choose("ratusz", "Ratusz").extras!!.getItemId()!!.rawValue)
        assertEquals(R.id.feature_settings, choose("ustaw", "Ustawienia").extras!!.getNavigationDestination())
    }

    @Test
    fun aQueryLeftInTheHomesOldViewIsNotAnsweredInItsNewOne() {
        val home = home()
        home.findViewById<View>(R.id.open_search).performClick()
        ((home.findViewById<View>(R.id.home_global_search) as android.view.ViewGroup).getChildAt(0) as EditText).setText("ratusz")
        val fragment = home.supportFragmentManager.findFragmentByTag("home_fragment")!!
        // Detaching and reattaching the home fragment throws its view away and builds a new one
        // while the typed query may still be pending.
        home.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        home.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // Gives any delayed search about a second to finish, idling the looper in 20 ms steps with
        // real sleeps in between. The new view's results must still be empty after that.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(10) }
        val results = (home.findViewById<View>(R.id.home_global_search) as android.view.ViewGroup).getChildAt(1) as RecyclerView
        assertEquals(0, results.adapter!!.itemCount)
    }

    @Test
    fun aScannedCodeOpensItsItem() {
        val home = home()
        // The camera permission is granted beforehand, so the scan started by openQr is the next
        // activity started for a result.
        application.grantPermissions(android.Manifest.permission.CAMERA)
        home.appNavigation.openQr()
        val scan = shadowOf(home).nextStartedActivityForResult
        // Encodes an item address on the guide server as a 200 by 200 QR matrix. Its cells are
        // painted pixel by pixel, true as black, into the bitmap StandInCamera shows the scanner.
        val code = QRCodeWriter().encode("${servers.guide.url}/item/201", BarcodeFormat.QR_CODE, 200, 200)
        StandInCamera.show(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (code[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
        })
        // The scanner is built from the Intent the home started, and it finishes on its own once
        // it has read the code.
        val scanner = Robolectric.buildActivity(QrScannerActivity::class.java, scan.intent).setup().get()
        GuideTestApp.waitFor { scanner.isFinishing }
        // Robolectric does not pass results back by itself, so the scanner's result code and data
        // are given to the home by hand.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        var opened: Intent? = null
        GuideTestApp.waitFor {
            // Other activities may be started first, so the queue is drained until one for
            // AppActivity appears; waitFor retries while none has.
            opened = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == AppActivity::class.java.name }
            opened != null
        }
        assertEquals(R.id.feature_event_detail, opened!!.extras!!.getNavigationDestination())
        assertEquals(201, opened!!.extras!!.getItemId()!!.rawValue)
        assertTrue(scanner.isFinishing)
    }

    /**
     * Tiles are told apart by content description, which must equal the text of the given string
     * resource; first throws if no tile matches.
     */
    private fun IntroActivity.tile(title: Int): View {
        val tiles = findViewById<android.view.ViewGroup>(R.id.shortcut_layout)
        return (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { it.contentDescription == getString(title) }
    }

    @Test
    fun theTilesOpenTheirDestinationsAndTheCardGuardsItsFeatures() {
        val home = home()
        home.tile(R.string.places).performClick()
        assertEquals(R.id.feature_places, home.opened().extras!!.getNavigationDestination())
        home.tile(R.string.weather).performClick()
        assertEquals(R.id.feature_weather, home.opened().extras!!.getNavigationDestination())
        home.tile(R.string.about_the_city).performClick()
        // The about-the-city tile is checked by the category id its Intent carries, 6.
        assertEquals(6, home.opened().extras!!.getCategoryId())

        // With no saved card number, this tile opens card registration. Once a number is saved
        // through the CardNumberStorage from Koin, the same tile opens the waste-collection intro.
        home.tile(R.string.garbage_collection).performClick()
        assertEquals(RegisterCardFeatureActivity::class.java.name, home.opened().component!!.className)
        org.koin.java.KoinJavaComponent.get<CardNumberStorage>(CardNumberStorage::class.java).save(CardNumber("2084282884"))
        home.tile(R.string.garbage_collection).performClick()
        assertEquals(R.id.feature_waste_collection_intro, home.opened().extras!!.getNavigationDestination())
    }

    /**
     * Reaches the NavController of the activity's NavHostFragment, to read which destination is
     * shown.
     */
    private fun AppActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController

    @Test
    fun aRecommendedPlaceOpensItsDetail() {
        val home = home()
        val places = home.findViewById<View>(R.id.recommended_places).findViewById<RecyclerView>(R.id.recommended_places_list)
        // A tap on the first recommended place. Its Intent is then run as AppActivity, which must
        // land on the place detail and show the name once it has loaded.
        places.getChildAt(0).performClick()
        val app = Robolectric.buildActivity(AppActivity::class.java, home.opened()).setup().get()
        assertEquals(R.id.placeDetailFragment, app.navController().currentDestination!!.id)
        GuideTestApp.waitFor { app.window.decorView.findViewById<TextView>(R.id.name)?.text == "Ratusz" }
    }

    @Test
    fun theDrawerOpensItsDestinations() {
        // AppActivity is started straight at the weather destination, without the splash or the
        // home.
        val intent = Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)
            .putExtras(android.os.Bundle().apply { putNavigationDestination(this, R.id.feature_weather) })
        val app = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        assertEquals(R.id.weatherFragment, app.navController().currentDestination!!.id)

        // Each of these drawer entries navigates inside the activity. The checked id is the parent
        // graph of the current destination, so two entries can both land in the places graph.
        for ((entry, graph) in listOf(
            R.id.menu_places to R.id.feature_places, R.id.menu_events to R.id.feature_events,
            R.id.menu_news to R.id.feature_articles, R.id.menu_disabled_friendly_places to R.id.feature_places,
        )) {
            app.openMenu()
            app.findViewById<View>(entry).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(graph, app.navController().currentDestination!!.parent!!.id)
        }
        // These entries start other activities. The start entry opens the home and finishes
        // AppActivity.
        app.findViewById<View>(R.id.menu_map).performClick()
        assertEquals(R.id.feature_cumulative_map, app.opened().extras!!.getNavigationDestination())
        app.findViewById<View>(R.id.menu_report_problem).performClick()
        assertEquals(RegisterCardFeatureActivity::class.java.name, app.opened().component!!.className)
        app.findViewById<View>(R.id.menu_resident_card).performClick()
        assertEquals(RegisterCardFeatureActivity::class.java.name, app.opened().component!!.className)
        app.findViewById<View>(R.id.menu_start).performClick()
        assertEquals(IntroActivity::class.java.name, app.opened().component!!.className)
        assertTrue(app.isFinishing)
    }
}
