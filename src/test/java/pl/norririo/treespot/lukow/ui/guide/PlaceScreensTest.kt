/*
 * Checks the place screens against a GuideServer: the place detail and the intents or navigation
 * calls its tiles start, adding and removing a favourite as seen in the favourites list, and the
 * places list, whole or limited to one category. Tests open destinations through GuideTestActivity
 * and wait with GuideTestApp.waitFor for loaded texts before asserting. Started intents are read
 * one at a time from the activity's shadow, which removes each one as it is read.
 */
package pl.norririo.treespot.lukow.ui.guide

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.commonModel.model.place.AppPlaceList
import pl.norririo.treespot.componentFavourites.ui.FavouritesView
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.testing.GuideTestActivity
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer

@RunWith(RobolectricTestRunner::class)
class PlaceScreensTest {

    /**
     * Built and started with the test instance, so it serves before setUp; stopped in tearDown.
     */
    private val server = GuideServer().apply { start() }

    @Before
    fun setUp() {
        GuideTestApp.start(server)
        DatabaseComponent.initStartTasks(Bundle())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the place detail destination with the place's ItemId in its arguments.
     */
    private fun openPlace(id: Int) = GuideTestActivity.open(R.id.feature_place_detail, Bundle().putItemId(ItemId(id)))

    @Test
    fun placeDetailShowsThePlaceAndItsTilesStartTheirActions() {
        val activity = openPlace(101)
        GuideTestApp.waitFor { "Ratusz" in activity.texts() }
        val texts = activity.texts()
        // Each expected text is checked separately, and the failure message includes every text on
        // screen.
        listOf("Rynek 1", "Cały rok", "8:00 - 16:00\n10:00 - 14:00", "Szlak zabytków", "Koncert na rynku", "Jarmark świąteczny", "1/2", "Posłuchaj")
            .forEach { assertTrue("$it in $texts", it in texts) }

        val tiles = activity.findViewById<android.widget.LinearLayout>(R.id.info_layout)
        assertEquals(listOf("Mapa", "Nawiguj", "Zadzwoń", "Wyślij", "Odwiedź stronę"), activity.texts(tiles))
        // Clicks a tile, runs the looper and returns the intent it started, or null if none; the
        // intent is removed as it is read, so one click's intent never leaks into the next check.
        val started = { index: Int ->
            tiles.getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity
        }
        // The phone tile starts a dial intent, compared together with its tel: uri.
        assertEquals(Intent.ACTION_DIAL to "tel:257982000", started(2).let { it.action to it.dataString })
        assertEquals("mailto:ratusz@zielonow.example", started(3).dataString)
        assertEquals("https://urzad.zielonow.example", started(4).dataString)
        // Only the prefix is compared, so anything after the coordinates is ignored.
        assertTrue(started(1).dataString!!.startsWith("google.navigation:q=51.9298,22.381"))
        // The map tile starts no activity; its single navigation call carries a policy that loads
        // only place 101.
        started(0)
        assertEquals("openMap", activity.navigationCalls.single().first)
        assertEquals(listOf(CumulativeMapLoadPolicy.Places(ItemModifier.Id(ItemId(101)))), (activity.navigationCalls.single().second.single() as CumulativeMapPolicy).loadPolicies)

        // Place 106 is expected to show just the map and navigation tiles.
        assertEquals(listOf("Mapa", "Nawiguj"), activity.texts(openPlace(106).findViewById(R.id.info_layout)).also {
            GuideTestApp.waitFor { it.isNotEmpty() }
        })
    }

    @Test
    fun favouritesButtonAddsThePlaceAndTheFavouritesListIt() {
        val activity = openPlace(103)
        GuideTestApp.waitFor { "Park Miejski" in activity.texts() }
        val button = activity.findViewById<FavouritesView>(R.id.place_favourites_button)
        button.performClick()
        // The test waits for isFavourite before navigating, because the favourites list is then
        // expected to include the place.
        GuideTestApp.waitFor { button.isFavourite }
        activity.navController.navigate(R.id.action_placeDetailFragment_to_favourites)
        GuideTestApp.waitFor { activity.navController.currentDestination?.id == R.id.favouritesFragment && "Park Miejski" in activity.texts() }

        // Back to the place detail; the looper runs so the fragment's view exists again before the
        // button is looked up anew.
        activity.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<FavouritesView>(R.id.place_favourites_button).performClick()
        GuideTestApp.waitFor { !button.isFavourite }
        activity.navController.navigate(R.id.feature_favourites)
        // With the only favourite removed, the list shows its empty-state message.
        GuideTestApp.waitFor { "Nie masz jeszcze ulubionych" in activity.texts() }
        assertTrue("Park Miejski" !in activity.texts())
    }

    @Test
    fun placesListAllPlacesOrOneCategoryAndOpenTheChosenOne() {
        val all = GuideTestActivity.open(R.id.feature_places)
        GuideTestApp.waitFor { "Dworzec kolejowy" in all.texts() }
        // Rows are counted by their address texts, those starting with ul. plus the market-square
        // address, six in all.
        assertEquals(6, all.texts().count { it.startsWith("ul.") || it == "Rynek 1" })

        // Opening with category 28 limits the list to that category.
        val disabledFriendly = GuideTestActivity.open(R.id.feature_places, Bundle().putCategoryId(28))
        GuideTestApp.waitFor { "Ratusz" in disabledFriendly.texts() }
        val list = disabledFriendly.findViewById<View>(android.R.id.content).let { findList(it) }
        // Names in row order; the second row is opened next and its street is awaited on the
        // detail.
        assertEquals(listOf("Ratusz", "Park Miejski", "Muzeum Regionalne"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString()
        })
        list.getChildAt(1).performClick()
        GuideTestApp.waitFor { disabledFriendly.navController.currentDestination?.id == R.id.placeDetailFragment && "ul. Parkowa" in disabledFriendly.texts() }
    }

    /**
     * Depth-first search for the first AppPlaceList: a leaf fails the ViewGroup cast and a group
     * without a match fails firstNotNullOf; runCatching turns both into null so the search goes on
     * with the next sibling, while at the top level the error is thrown.
     */
    private fun findList(view: View): AppPlaceList =
        view as? AppPlaceList ?: (view as android.view.ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { runCatching { findList(group.getChildAt(it)) }.getOrNull() } }
}
