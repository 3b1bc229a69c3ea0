/*
 * Shows the user's favourite places and trips in two lists, of which the selected tab shows one.
 * Each change of favouritesData updates both lists. render, called from the observer and from the
 * tab listener, sets visibility and the empty state from the current value. Row taps and the map
 * icon go through the AppNavigationProvider taken from the parent activity.
 */
package pl.norririo.treespot.lukow.ui.guide.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentFavourites.model.FavouritesViewModel
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentFavouritesBinding

/**
 * The favourite places and trips, a tab each.
 */
class FavouritesFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentFavouritesBinding.inflate(layoutInflater) }
    private val viewModel: FavouritesViewModel by viewModels { KoinViewModelFactory(null, null) }
    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)
        favouritesPlaceList.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        favouritesPlaceList.onRowClickedListener { appNavigationProvider.appNavigation.openPlaceDetail(it.id) }
        favouritesTripList.initialize(ThumbnailTripViewHolderManager(), LinearLayoutManager(requireContext()))
        favouritesTripList.onRowClickedListener { appNavigationProvider.appNavigation.openTripDetail(it.id) }
        // Tabs and their listener are added only while the tab layout is empty, so a reused layout
        // keeps one pair of tabs and a single listener.
        if (tabLayout.tabCount == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.favourite_places))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.favourite_trips))
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selecting a tab re-renders from the data already held; nothing is reloaded.
                override fun onTabSelected(tab: TabLayout.Tab) = render()
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        mapIcon.onClick { appNavigationProvider.appNavigation.openMap() }
        bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        bottomAppBar.prepareColor()
        // The emitted value is ignored because render reads favouritesData itself; that lets the
        // tab listener call render without a value in hand.
        viewModel.favouritesData.observeSkipNull(viewLifecycleOwner) { render() }
        viewModel.load()
    }

    private fun render() = with(viewBinding) {
        // Before the first load there is no value, so render returns early and leaves the progress
        // showing.
        val favourites = viewModel.favouritesData.value ?: return@with
        favouritesProgress.hideView()
        // Any position but 1 means places. When no tab is selected, the position is -1, so places
        // are shown.
        val showPlaces = tabLayout.selectedTabPosition != 1
        // Both lists are refreshed every time, so switching tabs shows current data without
        // waiting for another load.
        favouritesPlaceList.submitList(favourites.places.toMutableList())
        favouritesTripList.submitList(favourites.trips.toMutableList())
        favouritesPlaceList.setVisibilityBoolean(showPlaces)
        favouritesTripList.setVisibilityBoolean(!showPlaces)
        // The empty image and message follow only the visible tab. With no places but some trips,
        // they show on the places tab and hide on the trips tab.
        val empty = if (showPlaces) favourites.places.isEmpty() else favourites.trips.isEmpty()
        favEmptyImage.setVisibilityBoolean(empty)
        favEmptyMessage.setVisibilityBoolean(empty)
    }
}
