/*
 * Exercises the waste collection screens against the stub guide server: the start screen with its
 * can types and favourites, the point list, the point detail, the calendar and the waste type
 * search. Each test calls startApp, which runs the database start tasks, stores the favourites and
 * builds WasteTestActivity, in that order, so the favourites exist before the first screen loads.
 * Screens load asynchronously, so assertions wait with GuideTestApp.waitFor until an expected text
 * appears among View.texts, which reads only shown views. Tests move between screens both by
 * clicking and by calling the NavController directly.
 */
package pl.norririo.treespot.featureWasteCollection

import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.framework.wasteCollectionCommon.trashCan.putTrashCanId
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.coroutineLocation.provider.LocationCache
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class WasteCollectionTest {

    /**
     * A new server for each test instance, started at construction and stopped in tearDown.
     */
    private val server = GuideServer().apply { start() }
    /**
     * Set only by startApp, so view and waitForText fail if called before it.
     */
    private lateinit var activity: WasteTestActivity

    @Before
    fun setUp() {
        GuideTestApp.start(server)
    }

    @After
    fun tearDown() = server.stop()

    /** Syncs the guide content from the server and opens the waste collection start. */
    private fun startApp(vararg favourites: Int) {
        DatabaseComponent.initStartTasks(Bundle())
        runBlocking { favourites.forEach { get<WasteCollectionRepository>(WasteCollectionRepository::class.java).addToFavourites(it) } }
        activity = Robolectric.buildActivity(WasteTestActivity::class.java).setup().get()
    }

    /**
     * T is inferred from the call site; a view of another type fails with a ClassCastException
     * there.
     */
    private fun <T : View> view(id: Int): T = activity.screen.requireView().findViewById(id)

    /**
     * Because texts skips hidden views, a text counts only once it is actually shown.
     */
    private fun waitForText(text: String) = GuideTestApp.waitFor { text in activity.screen.requireView().texts() }

    /**
     * Looks only at rows currently laid out as children; if none contains the text, first throws
     * and the test fails.
     */
    private fun RecyclerView.rowWith(text: String): View = (0 until childCount).map(::getChildAt).first { text in it.texts() }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Formats with the default locale and time zone.
     */
    private fun day(date: Date, format: String) = SimpleDateFormat(format).format(date)

    @Test
    fun theStartShowsTheCanTypesAndOpensOneWithItsWaste() {
        startApp()
        waitForText("Papier")
        // With no favourites, the empty placeholder is shown and the reminder button is hidden.
        assertTrue(view<View>(R.id.empty_favourite_collection_dates).isShown)
        assertFalse(view<View>(R.id.set_reminder).isShown)

        click(view<RecyclerView>(R.id.trash_can_type_list).rowWith("Papier"))
        assertEquals(R.id.trashCanTypeDetailFragment, activity.navController.currentDestination?.id)
        waitForText("Gazety i kartony")
        assertEquals("Papier", view<android.widget.TextView>(R.id.trash_can_type_detail_name).text)
    }

    @Test
    fun aPointAddedToFavouritesFromItsDetailShowsItsNextDatesAtTheStart() {
        startApp()
        waitForText("Papier")
        click(view(R.id.trash_can_list))
        waitForText("ul. Parkowa 2")
        click(view<RecyclerView>(R.id.trash_can_list_items).rowWith("ul. Parkowa 2"))
        waitForText("Bioodpady")
        // The stub content is expected to have a collection at this point today, shown with the
        // word for today.
        assertTrue("dziś" in view<View>(R.id.waste_collection_date_list).texts())

        click(view(R.id.favourites_button))
        // The toast confirms the addition, after which the button offers removal instead.
        GuideTestApp.waitFor { ShadowToast.getTextOfLatestToast() == "Dodano do moich punktów" }
        assertTrue("Usuń z moich punktów" in activity.screen.requireView().texts())

        // With inclusive set to false, the intro stays on the back stack and becomes the screen
        // again.
        activity.navController.popBackStack(R.id.wasteCollectionIntroFragment, false)
        // Today's date shows only once the new favourite's dates have loaded on the start screen.
        waitForText(day(Date(), "dd.MM"))
        val favourites = view<View>(R.id.favourite_collection_dates).texts()
        // The first row of the favourites list gives the can type, the address and the date, in
        // that order.
        assertEquals(listOf("Bioodpady", "ul. Parkowa 2", day(Date(), "dd.MM")), favourites.take(3))
        assertFalse(view<View>(R.id.empty_favourite_collection_dates).isShown)
        assertEquals("Ustaw przypomnienie", view<android.widget.TextView>(R.id.set_reminder).text)
    }

    @Test
    fun theListShowsEachPointWithItsDistanceCansAndFavouriteMark() {
        // Saved before startApp so the list can compute distances from this location; the regex
        // below expects between 200 and 299 m to ul. Parkowa 2.
        LocationCache.save(Location("test").apply { latitude = 51.9278; longitude = 22.3800 })
        // Favourite 2 is expected to be ul. Sportowa 8, whose row the last assertion checks for
        // the favourite mark.
        startApp(2)
        waitForText("Papier")
        click(view(R.id.all_locations_intro))
        waitForText("Rynek 12")
        val list = view<RecyclerView>(R.id.trash_can_list_items)
        // itemCount counts every adapter item, not only the rows laid out on screen.
        assertEquals(3, list.adapter!!.itemCount)
        val parkowa = list.rowWith("ul. Parkowa 2")
        assertEquals("ul. Parkowa 2", parkowa.texts()[0])
        assertTrue(parkowa.texts()[1].matches(Regex("2\\d\\d m")))
        // Five can types are expected in this point's row.
        assertEquals(5, parkowa.findViewById<android.widget.LinearLayout>(R.id.trash_can_types).childCount)
        assertTrue("W moich punktach" in list.rowWith("ul. Sportowa 8").texts())
    }

    @Test
    fun theDetailTellsAPointWithoutCollectionsAndAnUnknownPoint() {
        // Removes every schedule entry for point 3 from the served content before startApp syncs,
        // so point 3 still exists but has no collections; the JSON objects are rebuilt because Map
        // plus a pair returns a new map with that key replaced.
        val waste = server.content.getValue("waste").jsonObject
        val schedule = waste.getValue("schedule").jsonArray.filter { it.jsonObject.getValue("trash_can_id").jsonPrimitive.int != 3 }
        server.content = JsonObject(server.content + ("waste" to JsonObject(waste + ("schedule" to JsonArray(schedule)))))
        startApp()
        // Opens the detail directly with the id in the arguments, bypassing the list.
        activity.navController.navigate(R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_detail, Bundle().putTrashCanId(3))
        waitForText("Brak zaplanowanych odbiorów")
        assertEquals("Rynek 12", view<android.widget.TextView>(R.id.trash_can_detail_name).text)

        activity.navController.popBackStack()
        // An id the content does not contain is expected to bring up the error text.
        activity.navController.navigate(R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_detail, Bundle().putTrashCanId(99))
        waitForText("Wystąpił błąd")
    }

    @Test
    fun theCalendarOpensOnTheNextCollectionDayWithItsCans() {
        // Favourite 1 is expected to be ul. Parkowa 2, the row opened next.
        startApp(1)
        waitForText("ul. Parkowa 2")
        click(view<RecyclerView>(R.id.favourite_collection_dates).rowWith("ul. Parkowa 2"))
        waitForText("Bioodpady")
        // Clicks the calendar button in the first row of the date list.
        click(view<RecyclerView>(R.id.waste_collection_date_list).getChildAt(0).findViewById(R.id.wate_collection_calendar))
        assertEquals(R.id.wasteCollectionCalendarFragment, activity.navController.currentDestination?.id)
        waitForText("Bioodpady")
        assertEquals("ul. Parkowa 2", view<android.widget.TextView>(R.id.waste_collection_calendar_title).text)
        assertEquals(listOf("Bioodpady"), view<View>(R.id.waste_collection_calendar_types).texts())
    }

    @Test
    fun theWasteTypeSearchFindsTheCanAWasteGoesInto() {
        startApp()
        waitForText("Puszki")
        // BottomSheetBehavior.from throws unless the panel's layout params carry a
        // BottomSheetBehavior.
        val panel = BottomSheetBehavior.from(view<FrameLayout>(R.id.waste_type_list_panel))
        click(view(R.id.waste_type_search))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, panel.state)

        // Typing filters the list; the wait requires exactly these two matches, in this order.
        view<android.widget.EditText>(R.id.waste_type_search).setText("butelki")
        GuideTestApp.waitFor { view<RecyclerView>(R.id.waste_type_list).texts() == listOf("Butelki i słoiki", "Butelki plastikowe") }
        click(view<RecyclerView>(R.id.waste_type_list).rowWith("Butelki plastikowe"))
        // Choosing a waste type opens the can type it goes into and lists that can's waste types.
        GuideTestApp.waitFor { view<View>(R.id.trash_can_type_detail_waste_types).texts() == listOf("Butelki plastikowe", "Puszki") }
        assertEquals("Metale i tworzywa sztuczne", view<android.widget.TextView>(R.id.trash_can_type_detail_name).text)
    }
}
