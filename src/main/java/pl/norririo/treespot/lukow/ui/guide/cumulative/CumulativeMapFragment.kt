package pl.norririo.treespot.lukow.ui.guide.cumulative

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonMap.tiles.RasterTileLayer
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentMap.databinding.FragmentCumulativeMapBinding
import pl.norririo.treespot.componentMap.databinding.FragmentCumulativeToolbarBinding
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.map.CumulativeMapPoisViewModel
import pl.norririo.treespot.guideModel.map.MapPoi
import pl.norririo.treespot.lukow.R

/**
 * The guide's map: a marker for each place, event or trip its policy asks for, the camera where
 * the policy puts it. A marker's window opens the item's detail; the navigate button leads to the
 * chosen marker.
 */
class CumulativeMapFragment : BaseMapFragment() {

    private lateinit var viewBinding: FragmentCumulativeMapBinding
    private lateinit var toolbarBinding: FragmentCumulativeToolbarBinding
    private var markers: List<Marker> = emptyList()

    private val policy by lazy { requireArguments().getCumulativeMapPolicy()!! }

    private val viewModel: CumulativeMapPoisViewModel by createViewModelLazy(
        CumulativeMapPoisViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_cumulative_map).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )
    private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()

    override fun getBaseMapLayoutId() = R.layout.fragment_cumulative_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentCumulativeMapBinding.bind(view)
        toolbarBinding = FragmentCumulativeToolbarBinding.inflate(layoutInflater, viewBinding.mapRoot, true)
        markers = emptyList()
        val tileLayer = RasterTileLayer(mapView).apply { show() }
        with(viewBinding) {
            mapLayerButton.onClick { tileLayer.toggle() }
            mapPoiFilter.onClick {
                findNavController().navigate(
                    if (viewModel.showsTrips) R.id.action_cumulativeMapFragment_to_mapTripModifiersFragment
                    else R.id.action_cumulativeMapFragment_to_mapPlaceModifiersFragment,
                )
            }
            prepareUserLocationPosition(userLocationViewModel)
            prepareUserLocationButton(locationButton, userLocationViewModel)
        }
        with(toolbarBinding) {
            cumulativeMapBottomBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            cumulativeMapBottomBar.prepareColor()
            navigateButton.setVisibilityBoolean(false)
        }
        mapView.runOnMap { map ->
            map.setOnMarkerClickListener { marker ->
                val poi = marker.tag as? MapPoi
                toolbarBinding.navigateButton.setVisibilityBoolean(poi != null)
                poi?.let { toolbarBinding.navigateButton.onClick { requireContext().startGoogleMapNavigation(it.position) } }
                false
            }
            map.setOnInfoWindowClickListener { marker -> (marker.tag as? MapPoi)?.let(::openDetail) }
        }
        viewModel.poisData.observeSkipNull(viewLifecycleOwner, ::showPois)
        viewModel.load(policy)
    }

    private fun showPois(pois: List<MapPoi>) = mapView.runOnMap { map ->
        markers.forEach { it.remove() }
        markers = pois.map { poi ->
            map.addMarker(MarkerOptions().position(LatLng(poi.position.latitude, poi.position.longitude)).title(poi.name)).also { it.tag = poi }
        }
        if (markers.isEmpty()) return@runOnMap
        when (val animatePolicy = policy.animatePolicy) {
            is CumulativeMapAnimatePolicy.ToPois -> {
                val bounds = markers.fold(LatLngBounds.Builder()) { builder, marker -> builder.include(marker.position) }.build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, animatePolicy.padding))
                val zoom = minOf(map.cameraPosition.zoom, animatePolicy.zoom.toFloat())
                val update = CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, zoom)
                if (animatePolicy.animate) map.animateCamera(update) else map.moveCamera(update)
            }
        }
    }

    private fun openDetail(poi: MapPoi) = findNavController().navigate(
        when (poi.type) {
            ItemType.EVENT -> R.id.action_cumulativeMapFragment_to_eventDetailFeature
            ItemType.TRIP -> R.id.action_cumulativeMapFragment_to_tripDetailFeature
            else -> R.id.action_cumulativeMapFragment_to_placeDetailFeature
        },
        Bundle().putItemId(poi.id),
    )
}
