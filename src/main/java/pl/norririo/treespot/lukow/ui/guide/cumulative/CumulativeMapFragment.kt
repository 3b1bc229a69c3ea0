/*
 * Puts markers on a map for whatever CumulativeMapPoisViewModel loads for the policy in the
 * arguments, and offers a place or trip filter panel to narrow them. onViewCreated starts the load
 * each time the view is created, but it builds the overlays and listeners only once per fragment
 * instance. It then observes poisData, which drives showPois; showPois replaces every marker and
 * then frames the camera. Confirming or clearing a filter sends modifiers to the view model, so
 * new results come back through the same observer. Each marker carries its MapPoi as its tag, and
 * the marker and info window listeners read it back from there.
 */
package pl.norririo.treespot.lukow.ui.guide.cumulative

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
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
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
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
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.map.CumulativeMapPoisViewModel
import pl.norririo.treespot.guideModel.map.MapPoi
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentMapPlaceModifiersBinding
import pl.norririo.treespot.lukow.databinding.FragmentMapTripModifiersBinding
import pl.norririo.treespot.lukow.ui.guide.trip.list.TripRangesPanel
import pl.norririo.treespot.lukow.ui.guide.trip.list.checkedModifiers

/**
 * The guide's map: a marker for each place, event or trip its policy asks for, the camera where
 * the policy puts it, and a filter over the map. A marker's window opens the item's detail; the
 * navigate button leads to the chosen marker.
 */
class CumulativeMapFragment : BaseMapFragment() {

    private val viewBinding by lazyFragment { FragmentCumulativeMapBinding.inflate(layoutInflater) }
    private val toolbarBinding by lazyFragment { FragmentCumulativeToolbarBinding.inflate(layoutInflater) }
    private val placeFiltersBinding by lazyFragment { FragmentMapPlaceModifiersBinding.inflate(layoutInflater) }
    private val tripFiltersBinding by lazyFragment { FragmentMapTripModifiersBinding.inflate(layoutInflater) }
    /**
     * Holds the markers now on the map. showPois removes them all before adding a new set, so
     * repeated emissions don't pile markers on top of each other.
     */
    private var markers: List<Marker> = emptyList()

    /**
     * Non-null assertion: opening the fragment without a policy in its arguments throws on first
     * access, which happens in onViewCreated.
     */
    private val policy by lazy { requireArguments().getCumulativeMapPolicy()!! }

    /**
     * The POI view model is scoped to this fragment. The user location view model comes from
     * Koin's sharedViewModel, which scopes it to the hosting activity.
     */
    private val viewModel: CumulativeMapPoisViewModel by viewModels { KoinViewModelFactory(null, null) }
    private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()

    override fun getBaseMapLayoutId() = R.layout.fragment_cumulative_map

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before poisData is observed. A value set by then still reaches showPois,
        // because a LiveData hands its latest value to a newly active observer.
        viewModel.load(policy)
        // prepareOnce attaches the toolbar to mapRoot, so the toolbar has a parent afterwards.
        // That makes this check false on later view creations, and the tile layer, panels and
        // listeners are not added twice.
        if (toolbarBinding.root.parent == null) prepareOnce()
        prepareUserLocationButton(viewBinding.locationButton, userLocationViewModel)
        viewModel.poisData.observeSkipNull(viewLifecycleOwner, ::showPois)
    }

    /**
     * The map, its buttons and the filter keep living with the fragment, the view coming back.
     */
    private fun prepareOnce() {
        viewBinding.mapRoot.addView(toolbarBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val tileLayer = RasterTileLayer(mapView).apply { show() }
        prepareUserLocationPosition(userLocationViewModel, this)
        // The view model decides the panel type: the trip panel adds range and duration pickers to
        // the categories, while the place panel has categories only.
        val filters = if (viewModel.showsTrips) prepareTripFilters() else preparePlaceFilters()
        filters.hideView()
        // below the filter button (16dp margin, 40dp button), which stays to close the panel
        viewBinding.mapRoot.addView(filters, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.TOP; topMargin = dip(64) })
        // Toggles the panel: a visible panel is hidden, a hidden or gone one is shown.
        viewBinding.mapPoiFilter.onClick { filters.setVisibilityBoolean(filters.visibility != View.VISIBLE) }
        viewBinding.mapLayerButton.onClick { tileLayer.toggle() }
        with(toolbarBinding) {
            // The drawer opens only when the hosting context implements DrawerMenuView; otherwise
            // the tap does nothing.
            cumulativeMapBottomBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            cumulativeMapBottomBar.prepareColor()
            // The navigate button stays hidden until a marker carrying a MapPoi tag is tapped.
            navigateButton.hideView()
        }
        mapView.runOnMap { map ->
            map.setOnMarkerClickListener { marker ->
                val poi = marker.tag as? MapPoi
                // A marker without a MapPoi tag hides the button. A tagged marker shows it and
                // replaces its click handler with navigation to that POI's position.
                toolbarBinding.navigateButton.setVisibilityBoolean(poi != null)
                poi?.let { toolbarBinding.navigateButton.onClick { requireContext().startGoogleMapNavigation(it.position) } }
                // Returning false keeps the map's default marker behaviour, which centres the
                // marker and opens its info window. The info window listener below depends on that
                // window opening.
                false
            }
            // Tapping the info window opens the detail screen for the POI in the marker's tag.
            map.setOnInfoWindowClickListener { marker -> (marker.tag as? MapPoi)?.let(::openDetail) }
        }
    }

    /**
     * The categories observer is bound to the fragment, not to its view lifecycle. prepareOnce
     * does not run again when the view is recreated, so an observer tied to the view would be
     * removed and never added back.
     */
    private fun preparePlaceFilters() = with(placeFiltersBinding) {
        viewModel.categoriesData.observeSkipNull(this@CumulativeMapFragment, categoriesLayout::setCategories)
        mapPlaceModifiersClearButton.onClick {
            categoriesLayout.clear()
            // Clearing does more than uncheck the categories: it applies an empty modifier list,
            // which reloads the POIs unfiltered and closes the panel.
            applyFilters(emptyList())
        }
        modifiersConfirm.onClick { applyFilters(categoriesLayout.checkedModifiers()) }
        // The with block returns the panel's root, which prepareOnce adds to mapRoot.
        root
    }

    private fun prepareTripFilters() = with(tripFiltersBinding) {
        // Wraps the two pickers and their labels. On confirm, its modifiers go before the checked
        // category modifiers.
        val ranges = TripRangesPanel(mapTripRangePicker, mapTripRangePickerLabel, mapTripDurationPicker, mapTripDurationPickerLabel)
        viewModel.categoriesData.observeSkipNull(this@CumulativeMapFragment, categoriesLayout::setCategories)
        mapTripModifiersClearButton.onClick {
            categoriesLayout.clear()
            ranges.reset()
            applyFilters(emptyList())
        }
        mapTripModifiersConfirm.onClick { applyFilters(ranges.modifiers() + categoriesLayout.checkedModifiers()) }
        root
    }

    /**
     * Hides both panels, whichever one is in use, so the callers don't need to know which panel is
     * showing.
     */
    private fun applyFilters(modifiers: List<ItemModifier>) {
        viewModel.applyModifiers(modifiers)
        placeFiltersBinding.root.hideView()
        tripFiltersBinding.root.hideView()
    }

    /**
     * Runs once the map is ready. It adds one marker per POI, titled with the POI's name and
     * tagged with the MapPoi so the click listeners can recover it.
     */
    private fun showPois(pois: List<MapPoi>) = mapView.runOnMap { map ->
        markers.forEach { it.remove() }
        markers = pois.map { poi ->
            map.addMarker(MarkerOptions().position(LatLng(poi.position.latitude, poi.position.longitude)).title(poi.name)).also { it.tag = poi }
        }
        // With no POIs the camera stays where it is. This return also guards the fold below,
        // because LatLngBounds.Builder.build throws when no point was included.
        if (markers.isEmpty()) return@runOnMap
        // Only the ToPois policy moves the camera; any other animate policy leaves it unchanged.
        when (val animatePolicy = policy.animatePolicy) {
            is CumulativeMapAnimatePolicy.ToPois -> {
                val bounds = markers.fold(LatLngBounds.Builder()) { builder, marker -> builder.include(marker.position) }.build()
                // newLatLngBounds with a width and height needs the view's size, so the camera
                // moves only after mapView has been laid out.
                mapView.doOnLayout { view ->
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, view.width, view.height, animatePolicy.padding))
                    // Keeps the fitted centre but zooms no closer than the policy allows. For
                    // example, markers that fit at zoom 18 with a policy zoom of 15 end at min(18,
                    // 15) = 15, while bounds that fit at 12 stay at 12.
                    val update = CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, minOf(map.cameraPosition.zoom, animatePolicy.zoom.toFloat()))
                    // The fit to the bounds is always instant; only this capped zoom step is
                    // animated, and only when the policy asks for it.
                    if (animatePolicy.animate) map.animateCamera(update) else map.moveCamera(update)
                }
            }
        }
    }

    /**
     * Events and trips have their own detail destinations; every other item type opens the place
     * detail. The POI's id goes into the arguments through putItemId.
     */
    private fun openDetail(poi: MapPoi) = findNavController().navigate(
        when (poi.type) {
            ItemType.EVENT -> R.id.action_cumulativeMapFragment_to_eventDetailFeature
            ItemType.TRIP -> R.id.action_cumulativeMapFragment_to_tripDetailFeature
            else -> R.id.action_cumulativeMapFragment_to_placeDetailFeature
        },
        Bundle().putItemId(poi.id),
    )
}
