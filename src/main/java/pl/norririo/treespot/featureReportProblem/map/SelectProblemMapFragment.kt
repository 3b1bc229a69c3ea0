/*
 * Lets the user pick a report position on a map. The camera starts at the position already chosen
 * for the report, or else at the last saved device location. Tapping the select button stores the
 * map's centre and returns to the previous screen. The report view model is scoped to the
 * feature_report_problem navigation graph, so the chosen position reaches the other screens of
 * that graph.
 */
package pl.norririo.treespot.featureReportProblem.map

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.android_utils_library.location.toLatLng
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.featureReportProblem.R
import pl.norririo.treespot.featureReportProblem.ReportProblemViewModel

class SelectProblemMapFragment : BaseMapFragment() {

    /**
     * Shared with the activity through Koin, so the location button and the position marker use
     * one state.
     */
    private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()
    private val viewModel by navGraphViewModels<ReportProblemViewModel>(R.id.feature_report_problem)


    override fun getBaseMapLayoutId() = R.layout.fragment_report_problem_map

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupUserLocation()
        loadLastUserLocation()
        (view?.findViewById<View>(R.id.select_position) as View).onClick {
            // The chosen point is the camera target, which is whatever lies under the map's centre
            // when the button is tapped.
            mapView.runOnMap {
                viewModel.addPosition(it.cameraPosition.target.toLatLng())
                findNavController().popBackStack()
            }
        }
    }

    private fun setupUserLocation() {
        prepareUserLocationPosition(userLocationViewModel)
        val button = view?.findViewById<View>(R.id.location_button) as UserLocationButton
        prepareUserLocationButton(button, userLocationViewModel)
    }



    private fun loadLastUserLocation() {

        // A position already stored for the report comes first. Only when it is null is the last
        // saved device location tried, and if that is not a Success the camera stays where it is.
        // Both cases zoom to level 16.
        viewModel.viewStateLiveData.value?.location?.let { location ->
            mapView.runOnMap {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toGoogleLatLng(), 16f))
            }
        } ?: getLastSavedLocation().let { lastLocation ->
            if (lastLocation is LocationState.Success) {
                mapView.runOnMap {
                    it.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            lastLocation.location.toLatLng().toGoogleLatLng(),
                            16f
                        )
                    )
                }
            }
        }
    }
}
