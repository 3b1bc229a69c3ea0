/*
 * Opens the cumulative map in a GraphHostActivity with a CumulativeMapPolicy in the graph
 * arguments, backed by a GuideServer and a MapTileServer. Each test reads the live GoogleMap
 * through the map property and treats tagged markers as points of interest. It then taps those
 * markers or opens their info windows to check navigation to place, event or trip detail. openMap
 * must run first in each test, because it sets the tile address and creates the activity that the
 * other helpers read.
 */
package pl.norririo.treespot.lukow.ui.guide.cumulative

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.guideCommon.cumulativeMap.CUMULATIVE_MAP_POLICY
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.testing.GraphHostActivity
import pl.norririo.treespot.testing.GuideTestApp
import stubs.GuideServer
import stubs.MapTileServer

@RunWith(RobolectricTestRunner::class)
class CumulativeMapTest {

    /**
     * Both servers start when the test instance is built and are stopped in tearDown; the tile
     * server feeds the map's tile overlay.
     */
    private val server = GuideServer().apply { start() }
    private val tiles = MapTileServer().apply { start() }
    private lateinit var activity: GraphHostActivity

    /** The shown map; the map screen makes a new one each time it comes back. */
    private val map: GoogleMap?
        get() {
            var map: GoogleMap? = null
            // The getter relies on runOnMap having called back before it returns; it gives null
            // when there is no map view or the callback has not run yet.
            activity.findViewById<ControlledMapView?>(R.id.map_view)?.runOnMap { map = it }
            return map
        }

    @After
    fun tearDown() {
        server.stop()
        tiles.stop()
    }

    /**
     * Opens the map as CumulativeMapEntryPoint does, with the policy in the graph's arguments.
     */
    private fun openMap(policy: CumulativeMapPolicy) {
        // Set before the screen is created, so the map's tile overlay is built with the tile
        // server's address.
        AppConstants.mapTileUrl = tiles.tileUrl()
        // Hosts the map graph together with the trip detail graph, so a trip marker can open its
        // detail.
        activity = GraphHostActivity.open(server, listOf(R.navigation.cumulative_map, R.navigation.trip_detail), Bundle().apply { putSerializable(CUMULATIVE_MAP_POLICY, policy) })
        // Registers the place detail destination through addStandIn, so a place marker's
        // navigation can land there and be checked.
        activity.addStandIn(R.id.feature_place_detail)
    }

    /**
     * Only markers with a tag count as points of interest; untagged ones are left out.
     */
    private fun pois() = map?.markers.orEmpty().filter { it.tag != null }

    /**
     * Clicks the one marker with this title and returns it; single fails if there is none or more
     * than one.
     */
    private fun tap(title: String) = pois().single { it.title == title }.also { map!!.performMarkerClick(it) }

    private fun open(title: String) {
        // An info-window click opens the marker's item; the looper runs so navigation has finished
        // before the assertions.
        map!!.performInfoWindowClick(tap(title))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMapFromTheHomeMarksEveryPlaceAndAMarkerOpensItsDetail() {
        // Loads every place, and the test expects six tagged markers.
        openMap(CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(20, 13.0, false), listOf(CumulativeMapLoadPolicy.Places())))
        GuideTestApp.waitFor { pois().size == 6 }
        assertEquals(
            setOf("Ratusz", "Kościół parafialny", "Park Miejski", "Muzeum Regionalne", "Basen Miejski", "Dworzec kolejowy"),
            pois().map { it.title }.toSet(),
        )
        // Framing all places is expected to leave the zoom at most the 13.0 passed to ToPois.
        assertTrue(map!!.cameraPosition.zoom <= 13f)
        // Reads one tile straight from the overlay's provider to check that tile data comes back.
        assertTrue(map!!.tileOverlays.single().tileProvider!!.getTile(18421, 10834, 15)!!.data!!.isNotEmpty())

        // A single tap selects the marker and shows the navigate button; the info-window click
        // then opens place 104.
        tap("Muzeum Regionalne")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigate_button).visibility)
        open("Muzeum Regionalne")
        assertEquals(R.id.feature_place_detail, activity.navController.currentDestination?.id)
        assertEquals(ItemId(104), activity.navController.currentBackStackEntry?.arguments?.getItemId())
    }

    @Test
    fun fromAPlaceDetailTheMapCentresOnThatPlace() {
        // With loading limited to place 103, only its marker shows and the camera is expected at
        // its point with the 14.0 zoom passed in.
        openMap(CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(0, 14.0, false), listOf(CumulativeMapLoadPolicy.Places(ItemModifier.Id(ItemId(103))))))
        GuideTestApp.waitFor { pois().isNotEmpty() }
        assertEquals(listOf("Park Miejski"), pois().map { it.title })
        assertEquals(CameraPosition(LatLng(51.9275, 22.376), 14f), map!!.cameraPosition)
    }

    @Test
    fun fromAnEventDetailTheMapMarksTheEventAndItsMarkerOpensIt() {
        // Loads only event 201 onto the map.
        openMap(CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(0, 15.0, false), listOf(CumulativeMapLoadPolicy.Events(ItemModifier.Id(ItemId(201))))))
        // The event detail destination is registered after opening and before its marker is
        // opened.
        activity.addStandIn(R.id.feature_event_detail)
        GuideTestApp.waitFor { pois().isNotEmpty() }
        open("Koncert na rynku")
        assertEquals(R.id.feature_event_detail, activity.navController.currentDestination?.id)
        assertEquals(ItemId(201), activity.navController.currentBackStackEntry?.arguments?.getItemId())
    }

    @Test
    fun theTripFilterNarrowsTheTripsOnTheMap() {
        openMap(CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(20, 13.0, false), listOf(CumulativeMapLoadPolicy.Trips())))
        GuideTestApp.waitFor { pois().size == 2 }

        // Opens the trip filter, narrows the distance range to 10 to 20 and confirms, which is
        // expected to leave one trip.
        activity.findViewById<View>(R.id.map_poi_filter).performClick()
        activity.findViewById<ProgressRangePicker>(R.id.map_trip_range_picker).setRange(10f, 20f)
        activity.findViewById<View>(R.id.map_trip_modifiers_confirm).performClick()
        GuideTestApp.waitFor { pois().map { it.title } == listOf("Rowerem wokół miasta") }

        open("Rowerem wokół miasta")
        // The trip marker opens the trip detail from the graph added in openMap, with the trip's
        // id 302.
        assertEquals(R.id.tripDetailFragment, activity.navController.currentDestination?.id)
        assertEquals(ItemId(302), activity.navController.currentBackStackEntry?.arguments?.getItemId())
    }
}
