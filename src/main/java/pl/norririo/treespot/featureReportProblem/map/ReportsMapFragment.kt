/*
 * Shows the repository's reports as clustered markers on a map centred on the first part of the
 * settings' base camera values. The user location button is wired to the shared
 * UserLocationViewModel. Setup runs in onViewStateRestored, once the view exists. The reports load
 * in a coroutine tied to the view's lifecycle, after the map is ready.
 */
package pl.norririo.treespot.featureReportProblem.map

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import kotlinx.coroutines.launch
import library.admistad.pl.map_library.Clustering.ClusterManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.featureReportProblem.R
import pl.norririo.treespot.featureReportProblem.databinding.FragmentReportsMapBinding
import pl.norririo.treespot.featureReportProblem.repository.ReportsRepository

/**
 * The city's reports as markers on the map, over the city; a marker's window shows the report's
 * name.
 */
class ReportsMapFragment : BaseMapFragment() {

    private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()
    private val reportsRepository: ReportsRepository by inject()

    override fun getBaseMapLayoutId() = R.layout.fragment_reports_map

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        prepareUserLocationPosition(userLocationViewModel)
        prepareUserLocationButton(FragmentReportsMapBinding.bind(requireView()).locationButton, userLocationViewModel)
        // The camera, info window adapter and cluster manager are set up inside runOnMap, so they
        // wait for the map. The camera moves before any report arrives.
        mapView.runOnMap { map ->
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(ApplicationSettings.baseCameraUpdateIngredients.first, CITY_ZOOM))
            map.setInfoWindowAdapter(ReportInfoWindowAdapter(requireContext()))
            val clusterManager = ClusterManager(map, ReportIconGenerator(requireContext()))
            viewLifecycleOwner.lifecycleScope.launch {
                // Any Exception from getReports shows a toast and leaves the map without markers.
                try {
                    clusterManager.setItems(reportsRepository.getReports())
                } catch (e: Exception) {
                    requireContext().toast(R.string.report_reports_error)
                }
            }
        }
    }

    private companion object {
        const val CITY_ZOOM = 14f
    }
}
