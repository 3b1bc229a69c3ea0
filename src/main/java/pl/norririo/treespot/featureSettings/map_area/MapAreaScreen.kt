/*
 * Opens a dialog with a raster tile map on which the user frames the area for the offline map.
 * MapAreaScreen passes the zoom limits through fragment arguments, and the fragment keeps the
 * camera within them. The download button turns the visible area into LatLngBounds for
 * OfflineMapViewModel, which is shared through the activity.
 */
package pl.norririo.treespot.featureSettings.map_area

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonMap.tiles.RasterTileLayer
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel

/**
 * The screen where the user picks the area of the offline map, over the map tile server; its zoom
 * stays between the limits, and the area shown is downloaded at every zoom of them.
 */
class MapAreaScreen(private val minZoom: Int, private val maxZoom: Int) {

    fun start(activity: FragmentActivity) = MapAreaFragment().apply {
        // Arguments are kept by the fragment, so the limits survive when the dialog is recreated.
        arguments = bundleOf(MIN_ZOOM to minZoom, MAX_ZOOM to maxZoom)
    }.show(activity.supportFragmentManager, TAG)

    private companion object {
        const val TAG = "MAP_AREA"
    }
}

private const val MIN_ZOOM = "MIN_ZOOM"
private const val MAX_ZOOM = "MAX_ZOOM"

class MapAreaFragment : DialogFragment(R.layout.fragment_map_area) {

    /**
     * The settings' view model, shared through the activity.
     */
    private val viewModel: OfflineMapViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the dialog theme from the high contrast preference when the fragment is created.
        setStyle(STYLE_NO_TITLE, if (ApplicationPreferences().highContrastEnabled) R.style.IntroHighContrastTheme else R.style.IntroTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val minZoom = requireArguments().getInt(MIN_ZOOM).toFloat()
        val maxZoom = requireArguments().getInt(MAX_ZOOM).toFloat()
        val mapView = view.findViewById<ControlledMapView>(R.id.map_view)
        RasterTileLayer(mapView).show()
        mapView.runOnMap { map ->
            map.setOnCameraIdleListener {
                val zoom = map.cameraPosition.zoom
                // Snaps the zoom back after each camera movement: with limits 12 to 16, an idle
                // zoom of 17.3 moves to 16 and 11 moves to 12.
                if (zoom !in minZoom..maxZoom) map.moveCamera(CameraUpdateFactory.zoomTo(zoom.coerceIn(minZoom, maxZoom)))
            }
            // Starts at the lowest zoom, which shows the widest area the user may pick.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(ApplicationSettings.baseCameraUpdateIngredients.first, minZoom))
        }
        view.findViewById<View>(R.id.map_area_cancel).onClick { dismiss() }
        view.findViewById<View>(R.id.map_area_download).onClick {
            // visibleArea expects density-independent pixels, so the view's pixel size is divided
            // by the density: 1080 by 1920 pixels at density 3 give 360 by 640.
            val density = resources.displayMetrics.density
            mapView.runOnMap { viewModel.onAreaChosen(it.cameraPosition.visibleArea(mapView.width / density, mapView.height / density)) }
            dismiss()
        }
    }
}
