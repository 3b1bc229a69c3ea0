package pl.norririo.treespot.commonMap

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.android_utils_library.location.toLatLng
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel

/**
 * A screen with a map: its layout holds the map view (id map_view); the user's position and the
 * button that brings the camera there come from the helpers below.
 */
abstract class BaseMapFragment : Fragment() {

    @LayoutRes
    abstract fun getBaseMapLayoutId(): Int

    val mapView: ControlledMapView get() = requireView().findViewById(R.id.map_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getBaseMapLayoutId(), container, false)

    /**
     * Marks the user's position on the map while the owner lives (the view, unless the map
     * outlives it), reading it once now.
     */
    fun prepareUserLocationPosition(viewModel: UserLocationViewModel, owner: LifecycleOwner = viewLifecycleOwner) {
        var marker: Marker? = null
        viewModel.location.observe(owner) { state ->
            val position = (state as? LocationState.Success)?.location?.toLatLng()?.toGoogleLatLng() ?: return@observe
            marker?.position = position
            if (marker == null) mapView.runOnMap {
                marker = it.addMarker(MarkerOptions().position(position).title(getString(R.string.user_position)))
            }
        }
        viewModel.refresh()
    }

    /**
     * On a click, asks for the location permission if needed, reads the user's position again and
     * brings the camera there.
     */
    fun prepareUserLocationButton(button: UserLocationButton, viewModel: UserLocationViewModel) {
        button.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (!CoroutinePermissions.getInstance().request(*permissions)) return@launch
                val state = viewModel.refresh() as? LocationState.Success ?: return@launch
                mapView.runOnMap {
                    it.moveCamera(CameraUpdateFactory.newLatLngZoom(state.location.toLatLng().toGoogleLatLng(), USER_ZOOM))
                }
            }
        }
    }

    private companion object {
        const val USER_ZOOM = 16f
    }
}
