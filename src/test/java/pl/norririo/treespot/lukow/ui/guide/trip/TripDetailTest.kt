/*
 * Walks one trip's detail screen in a GraphHostActivity against a GuideServer and a MapTileServer.
 * It checks the summary texts, the places list, the map's overlays and markers, the navigation
 * steps, the POI list, and opening a place and coming back. Views that Robolectric does not lay
 * out by itself are sized with layOut before their children are read. The main looper is idled
 * after actions that post work.
 */
package pl.norririo.treespot.lukow.ui.guide.trip

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileProvider
import com.google.android.material.bottomappbar.BottomAppBar
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.testing.GraphHostActivity
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer
import stubs.MapTileServer

@RunWith(RobolectricTestRunner::class)
class TripDetailTest {

    private val server = GuideServer().apply { start() }
    private val tiles = MapTileServer().apply { start() }

    @After
    fun tearDown() {
        server.stop()
        tiles.stop()
    }

    /**
     * Measures exactly at 1080 by 1920 and lays out, so a RecyclerView creates its rows and the
     * navigation layout gets a size.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Text of the view with the given id in each attached row, in row order.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun aTripOpensWithItsRouteSheetPlacesAndNavigationSteps() {
        // Set before opening, so the map's tile overlays use the tile server.
        AppConstants.mapTileUrl = tiles.tileUrl()
        // Opens trip 301 in the trip detail graph, with the place detail registered so a place
        // marker can navigate there.
        val activity = GraphHostActivity.open(server, listOf(R.navigation.trip_detail), Bundle().putItemId(ItemId(301)))
        activity.addStandIn(R.id.feature_place_detail)
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        GuideTestApp.waitFor { text(R.id.item_name) == "Szlak zabytków" }
        assertEquals("1 h 30 min", text(R.id.trip_duration))
        assertEquals("3.2 km", text(R.id.trip_length))
        // The description is compared after trimming surrounding whitespace.
        assertEquals("Spacer po najstarszej części miasta.", text(R.id.item_description_web_view).trim())
        val places = activity.findViewById<RecyclerView>(R.id.trip_places_label_recycler_view).apply { layOut() }
        assertEquals(listOf("Ratusz", "Kościół parafialny", "Park Miejski"), places.texts(R.id.item_name))

        lateinit var map: GoogleMap
        activity.findViewById<ControlledMapView>(R.id.map_view).runOnMap { map = it }
        // Destructuring takes the first two overlays, city tiles first and then the route; extra
        // overlays are ignored and fewer than two throws.
        val (cityTiles, route) = map.tileOverlays.map { it.tileProvider!! }
        assertTrue(cityTiles.getTile(18421, 10834, 15)!!.data!!.isNotEmpty())
        // The route provider returns drawn data for a tile on the route and NO_TILE for a tile off
        // it; both are compared by identity.
        assertTrue(route.getTile(18421, 10834, 15) !== TileProvider.NO_TILE)
        assertTrue(route.getTile(18421, 10840, 15) === TileProvider.NO_TILE)
        // Tagged markers are the trip's places, in the same order as the places list.
        assertEquals(listOf("Ratusz", "Kościół parafialny", "Park Miejski"), map.markers.filter { it.tag != null }.map { it.title })

        // Starts navigation mode through the bottom bar menu action.
        activity.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.performIdentifierAction(R.id.trip_navigation, 0)
        val steps = activity.findViewById<ViewPager2>(R.id.commands_pager)
        // The navigation layout is laid out and the looper is run before its visibility and step
        // count are checked.
        activity.findViewById<View>(R.id.navigation_layout).layOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation_layout).visibility)
        assertEquals(3, steps.adapter!!.itemCount)
        // Selecting the second step is expected to move the camera to that step's point.
        steps.currentItem = 1
        GuideTestApp.waitFor { map.cameraPosition.target == LatLng(51.9312, 22.3842) }

        activity.findViewById<View>(R.id.trip_detail_poi_button).performClick()
        // The POI list's third row is expected to centre the map on the park's coordinates.
        activity.findViewById<RecyclerView>(R.id.trip_pois_recycler_view).apply { layOut() }.getChildAt(2).performClick()
        GuideTestApp.waitFor { map.cameraPosition.target == LatLng(51.9275, 22.376) }

        val park = map.markers.first { it.title == "Park Miejski" }
        // A marker click followed by an info-window click opens place 103.
        map.performMarkerClick(park)
        map.performInfoWindowClick(park)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.feature_place_detail, activity.navController.currentDestination?.id)
        assertEquals(ItemId(103), activity.navController.currentBackStackEntry?.arguments?.getItemId())

        // Back returns to the trip detail, which still shows the trip's name.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tripDetailFragment, activity.navController.currentDestination?.id)
        assertEquals("Szlak zabytków", text(R.id.item_name))
    }
}
