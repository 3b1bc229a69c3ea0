/*
 * The fragment builds its views in onViewCreated in a fixed order. It binds the layout, inflates
 * the sheet content and the navigation panel into their containers, and makes the segment
 * draftsman from the map view. It then wires the map buttons, the sheet and the bottom bar before
 * it observes data and asks for loads. TripDetailViewModel's view state fills the sheet's texts,
 * photos and place lists, while the map view model's events draw the route and move the camera.
 * The trip id from the arguments goes to both loads and to the favourites widget.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.longToast
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonMap.drafstman.SegmentDraftsman
import pl.norririo.treespot.commonMap.tiles.RasterTileLayer
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.trip.detail.TripDetailViewModel
import pl.norririo.treespot.guideModel.trip.detail.TripDetailViewState
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolder
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator
import pl.norririo.treespot.guideUi.trip.showTripInfo
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentNavigationBinding
import pl.norririo.treespot.lukow.databinding.FragmentTripContentBinding
import pl.norririo.treespot.lukow.databinding.FragmentTripDetailBinding
import pl.norririo.treespot.lukow.ui.guide.trip.detail.navigation.NavigationStepsAdapter

/**
 * One trip: the map with its route and places, the sheet with its name, description, photos and
 * places, and the pager that leads from place to place.
 */
class TripDetailFragment : BaseMapFragment() {

    /**
     * These are lateinit and set only in onViewCreated, so touching any of them before that
     * throws.
     */
    private lateinit var viewBinding: FragmentTripDetailBinding
    private lateinit var contentBinding: FragmentTripContentBinding
    private lateinit var navigationBinding: FragmentNavigationBinding
    private lateinit var draftsman: SegmentDraftsman

    /**
     * The arguments must hold an item id: requireArguments throws without a bundle, and the !!
     * throws without an id, on first use in onViewCreated.
     */
    private val tripId: ItemId by lazy { requireArguments().getItemId()!! }

    /**
     * Kept in the view model store of the feature_trip_detail graph's back stack entry, so every
     * destination of that graph shares it, and it lives while the graph stays on the back stack;
     * the lookup throws if the graph is not there.
     */
    private val viewModel: TripDetailViewModel by createViewModelLazy(
        TripDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )
    /**
     * This one is scoped to this fragment alone, while the user location view model is shared with
     * the activity through Koin's sharedViewModel.
     */
    private val mapViewModel: CumulativeMapFeatureViewModel by viewModels { KoinViewModelFactory(null, null) }
    private val userLocationViewModel by sharedViewModel<UserLocationViewModel>()

    override fun getBaseMapLayoutId() = R.layout.fragment_trip_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentTripDetailBinding.bind(view)
        // The sheet content is attached inside the sliding view, and the navigation panel inside
        // navigationLayout, so both sit in the fragment's own layout.
        contentBinding = FragmentTripContentBinding.inflate(layoutInflater, viewBinding.sliding, true)
        navigationBinding = FragmentNavigationBinding.inflate(layoutInflater, viewBinding.navigationLayout, true)
        draftsman = SegmentDraftsman(mapView)
        // The raster tiles start shown; the layers button toggles them off and on.
        prepareMapButtons(RasterTileLayer(mapView).apply { show() })
        prepareSheet()
        prepareBottomAppBar()
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        mapViewModel.effectData.observeEvent(viewLifecycleOwner, ::renderEffect)
        viewModel.loadTrip(tripId)
        // The map connection sends places opened from the route to openPlaceDetail, the same path
        // the sheet's rows use.
        mapViewModel.loadTreespotTrip(tripId, MapRouteDetailConnection(::openPlaceDetail))
        // The widget follows the trip's favourite state for the view's lifetime and toasts on each
        // add or remove.
        FavouritesWidget(viewBinding.tripFavouritesView, viewModel.favouritesWidgetModel, tripId, object : FavouritesStateListener {
            override fun onAdded(itemId: ItemId) = toast(getString(R.string.trip_added_to_favourites))
            override fun onRemoved(itemId: ItemId) = toast(getString(R.string.trip_removed_from_favourites))
        }).startListening(viewLifecycleOwner)
    }

    private fun prepareMapButtons(tileLayer: RasterTileLayer) = with(viewBinding) {
        prepareUserLocationPosition(userLocationViewModel)
        prepareUserLocationButton(tripDetailLocationButton, userLocationViewModel)
        tripDetailLayersButton.onClick { tileLayer.toggle() }
        // The map's place list uses the same row layout and holder as the sheet's list, but a row
        // only asks the map view model to move to that place.
        tripPoisRecyclerView.initialize(SimpleResHolderManager(R.layout.row_trip_place, ::PlaceViewHolder), LinearLayoutManager(requireContext()))
        tripPoisRecyclerView.onRowClickedListener { mapViewModel.moveToPlace(it.id) }
        // The list and its close button are shown and hidden together, so the close button never
        // stays without the list.
        tripDetailPoiButton.onClick { showView(tripPoisRecyclerView, tripDetailPlacesCloseButton) }
        tripDetailPlacesCloseButton.onClick { hideView(tripPoisRecyclerView, tripDetailPlacesCloseButton) }
    }

    /**
     * The sheet lies low over the map; the full screen button hides it with the bottom bar, and
     * brings both back.
     */
    private fun prepareSheet() {
        // BottomSheetBehavior.from throws unless sliding is a child of a CoordinatorLayout with a
        // bottom sheet behavior.
        val behavior = BottomSheetBehavior.from(viewBinding.sliding)
        val backgroundCreator = BackgroundCreator(requireContext().loadColor(R.color.background), dip(16).toFloat())
        // Offset 0 is the collapsed sheet, so it starts with the full radius: with 16dp, all four
        // top values are 16dp, and at offset 0.5 they would be 8dp.
        viewBinding.sliding.background = backgroundCreator.onNewOffset(0f)
        // The bottom bar hides only when the sheet is hidden, and shows again in any other state.
        behavior.addBottomSheetCallback(TripSlideCallback(viewBinding.root, backgroundCreator) { state ->
            viewBinding.bottomAppBar.setVisibilityBoolean(state != BottomSheetBehavior.STATE_HIDDEN)
        })
        viewBinding.fullScreenButton.onClick {
            // Only a hidden sheet comes back, collapsed; any other state, expanded or dragging
            // included, hides it.
            behavior.state = if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
        }
        with(contentBinding.tripPlacesLabelRecyclerView) {
            initialize(SimpleResHolderManager(R.layout.row_trip_place, ::PlaceViewHolder), LinearLayoutManager(requireContext()))
            // Rows here open the place's detail directly, unlike the map list's rows, which only
            // move the camera.
            onRowClickedListener(::openPlaceDetail)
        }
    }

    private fun prepareBottomAppBar() = with(viewBinding.bottomAppBar) {
        // The menu opens only when the hosting context is a DrawerMenuView; otherwise the click
        // does nothing.
        setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        setOnMenuItemClickListener {
            // Any menu item toggles the navigation panel; returning true marks the click as
            // handled.
            viewBinding.navigationLayout.setVisibilityBoolean(viewBinding.navigationLayout.visibility != View.VISIBLE)
            true
        }
        prepareColor()
    }

    private fun renderViewState(state: TripDetailViewState) {
        // The error toast shows for every state that carries showError. A state that also has a
        // detail still renders it, while one without a detail stops here.
        if (state.showError) longToast(R.string.error_occurred)
        val tripDetail = state.tripDetail ?: return
        with(contentBinding) {
            nameLayout.itemName.text = tripDetail.trip.name
            nameLayout.itemTripInfoLayout.showTripInfo(tripDetail.trip.trip)
            nameLayout.itemLocationInfo.setDistance(state.distanceFromUser)
            // The category photo is loaded at small size into the header's image.
            nameLayout.tripDetailCategoryImage.let { tripDetail.trip.trip.getCategoryPhoto(ImageSize.SMALL).load(it).loadInto(it) }
            // Category names are joined with ", "; with no categories, the text is empty.
            infoLayout.findViewById<TextView>(R.id.trip_categories).text = tripDetail.inCategories.joinToString { it.name }
            itemDescriptionWebView.text = HtmlCompat.fromHtml(tripDetail.description.html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Images with a role, such as the cover, are left out, and sounds are dropped by the
            // type filter.
            showPhotos(tripDetail.multimedia.filterNoRole().filterIsInstance<ItemMultimedia.ScaledPhoto.Image>())
            tripPlacesLabel.setVisibilityBoolean(tripDetail.places.isNotEmpty())
            // Each list gets its own mutable copy, so the sheet's list and the map's list never
            // hold the same list object.
            tripPlacesLabelRecyclerView.submitList(tripDetail.places.toMutableList())
        }
        viewBinding.tripPoisRecyclerView.submitList(tripDetail.places.toMutableList())
    }

    private fun showPhotos(images: List<ItemMultimedia.ScaledPhoto.Image>) {
        // With no images, the label and the pager container are both hidden, and no pager is made.
        contentBinding.tripPicturesLabel.setVisibilityBoolean(images.isNotEmpty())
        contentBinding.tripPhotoPagerContainer.setVisibilityBoolean(images.isNotEmpty())
        if (images.isEmpty()) return
        val pager = PagerBuilder().setPlaceholder(R.drawable.no_photo).setContentDescription(R.string.trip_photos).build()
        // The new pager replaces any earlier one in the container, and commitNow adds it at once,
        // so load below runs on an attached fragment.
        childFragmentManager.beginTransaction().replace(R.id.trip_photo_pager_container, pager).commitNow()
        // Each photo URL is built from the image id at medium size.
        pager.load(images.map { ImageSize.MEDIUM.photoOf(it.id.value) })
    }

    private fun renderEffect(effect: CumulativeFeatureViewEffect) = when (effect) {
        is CumulativeFeatureViewEffect.MapRouteLoaded -> showRoute(effect.mapRoute, effect.startNavigation)
        is CumulativeFeatureViewEffect.MoveToPosition -> mapView.runOnMap {
            // Moving to one place zooms to PLACE_ZOOM, a closer view than the whole route's
            // bounds.
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(effect.position.toGoogleLatLng(), PLACE_ZOOM))
        }
    }

    /**
     * Draws the route, marks its places (a marker's window opens the place) and shows the whole
     * route; the navigation pager gets a step for each place.
     */
    private fun showRoute(route: MapRoute, startNavigation: Boolean) {
        // Each marker carries its place as its tag, so a click on its info window can find the
        // place again; markers without an AppPlace tag are ignored.
        draftsman.draw(route.segments)
        mapView.runOnMap { map ->
            route.places.forEach { place ->
                map.addMarker(MarkerOptions().position(place.position.toGoogleLatLng()).title(place.name)).tag = place
            }
            map.setOnInfoWindowClickListener { marker -> (marker.tag as? AppPlace)?.let(route.detailConnection::openDetail) }
            // The bounds cover both the segment points and the place markers. With no points at
            // all, the camera stays put, since LatLngBounds.Builder.build throws when nothing was
            // included.
            val points = route.segments.flatMap { it.points } + route.places.map { it.position }
            if (points.isNotEmpty()) {
                val bounds = points.fold(LatLngBounds.Builder()) { builder, point -> builder.include(point.toGoogleLatLng()) }.build()
                // newLatLngBounds with a width and height needs the map view's real size, so the
                // move waits for layout and runs at once if the view is already laid out; the
                // bounds get 40dp of padding.
                mapView.doOnLayout { map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, it.width, it.height, dip(ROUTE_PADDING_DP))) }
            }
        }
        with(navigationBinding) {
            // The adapter and the indicator are both built from route.places, so page positions
            // match place indices.
            commandsPager.adapter = NavigationStepsAdapter(route.places)
            indicatorLayout.count = route.places.size
            commandsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicatorLayout.selectedPosition = position
                    // Selecting a page moves the indicator and the map camera to the place at that
                    // same index.
                    mapViewModel.moveToPlace(route.places[position].id)
                }
            })
        }
        // The panel opens by itself only when the effect asks for navigation; otherwise the bottom
        // bar's menu toggles it.
        if (startNavigation) viewBinding.navigationLayout.showView()
    }

    /**
     * Opens the place's detail with a new bundle that holds only the place id.
     */
    private fun openPlaceDetail(place: AppPlace) =
        findNavController().navigate(R.id.action_tripDetailFragment_to_placeDetailFeature, Bundle().putItemId(place.id))

    /**
     * The altitude is dropped, since Google Maps positions take only latitude and longitude.
     */
    private fun LatLngAlt.toGoogleLatLng() = LatLng(latitude, longitude)

    private companion object {
        // PLACE_ZOOM is the camera zoom for a single place, and ROUTE_PADDING_DP is the padding
        // kept around the whole route's bounds.
        const val PLACE_ZOOM = 17f
        const val ROUTE_PADDING_DP = 40
    }
}
