/*
 * Checks two map helpers under Robolectric: the user-location button that BaseMapFragment wires
 * up, and SegmentDraftsman, which draws styled route segments. The first test hosts a minimal
 * fragment in a FragmentActivity, grants location permissions and gives the shadow LocationManager
 * a last-known GPS fix before clicking. The second drives a bare ControlledMapView and reads the
 * tile provider the draftsman installs.
 */
package pl.norririo.treespot.commonMap

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileProvider
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.commonMap.drafstman.SegmentDraftsman
import pl.norririo.treespot.guideCommon.segment.StyledSegment

@RunWith(RobolectricTestRunner::class)
class CommonMapTest {

    /**
     * A map screen set up the way the app's map screens set theirs up.
     */
    class MapScreen : BaseMapFragment() {
        /**
         * Shared with the hosting activity through Koin, so both prepare calls work on one view
         * model.
         */
        private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()
        lateinit var button: UserLocationButton

        /**
         * Returns 0 because onCreateView is overridden and builds the views in code.
         */
        override fun getBaseMapLayoutId() = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply {
                addView(ControlledMapView(context).apply { id = R.id.map_view })
                button = UserLocationButton(context).also(::addView)
            }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The position is wired first, then the button, both on the same view model.
            prepareUserLocationPosition(userLocationViewModel)
            prepareUserLocationButton(button, userLocationViewModel)
        }
    }

    @Test
    fun userLocationButtonBringsTheCameraToTheDevice() {
        val application = RuntimeEnvironment.getApplication()
        val screen = MapScreen()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Permissions are granted after the fragment is attached but before the click, so the
        // click can read the device location.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(application.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.9298
            longitude = 22.381
            time = 1
        })

        screen.button.performClick()
        // Idling the main looper runs the posted camera move and marker update before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val device = LatLng(51.9298, 22.381)
        screen.mapView.runOnMap { map ->
            assertEquals(device, map.cameraPosition.target)
            // Exactly one marker is expected, placed at the device position.
            assertEquals(listOf(device), map.markers.map { it.position })
        }
    }

    @Test
    fun draftsmanDrawsTheRouteInOneTileOverlay() {
        val mapView = ControlledMapView(RuntimeEnvironment.getApplication())
        lateinit var map: GoogleMap
        mapView.runOnMap { map = it }
        val draftsman = SegmentDraftsman(mapView)
        val route = listOf(LatLngAlt.create(51.9298, 22.3810), LatLngAlt.create(51.9275, 22.3760))

        // Drawing twice, the second time with two segments, must still leave a single overlay, or
        // single() below fails.
        draftsman.draw(listOf(StyledSegment(1, route, emptyList())))
        draftsman.draw(listOf(StyledSegment(1, route, emptyList()), StyledSegment(2, route.reversed(), emptyList())))

        val tiles = map.tileOverlays.single().tileProvider!!
        // At zoom 15 the route's start falls in tile x 18421 (202.381 / 360 × 32768 ≈ 18421.2) and
        // y 10834 (Mercator ≈ 10834.3); y 10836 lies two tiles south of both points, so it stays
        // empty.
        assertNotSame(TileProvider.NO_TILE, tiles.getTile(18421, 10834, 15))
        assertSame(TileProvider.NO_TILE, tiles.getTile(18421, 10836, 15))
        // Clearing removes the overlay rather than leaving it empty.
        draftsman.clear()
        assertTrue(map.tileOverlays.isEmpty())
    }
}
