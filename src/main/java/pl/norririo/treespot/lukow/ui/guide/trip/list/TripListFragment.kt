/*
 * The fragment shows TripListViewModel's trips and lets the filter panel load them again with new
 * modifiers. The view model is kept in the feature_trips graph's store, so its trips and current
 * modifiers survive a visit to a trip's detail and back. onViewCreated sets up the list and bottom
 * bar, attaches the filters once, observes the trips and then asks for a load. Both the confirm
 * button and the clear button go through loadWithModifiers, which records the modifiers that the
 * map button later passes on.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentTripListBinding
import pl.norririo.treespot.lukow.databinding.FragmentTripModifiersBinding

/**
 * The guide's trips, narrowed by the filters above the list (categories, order, length and
 * duration); a row opens the trip's detail, the map button shows the trips on the map.
 */
class TripListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentTripListBinding.inflate(layoutInflater) }
    private val filtersBinding by lazyFragment { FragmentTripModifiersBinding.inflate(layoutInflater) }
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    private val viewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )

    /**
     * The list is indexed by the sort layout's checked index, so its order must match the options
     * set below: index 0, recommended, is by weight, and index 1, newest, is by creation date.
     */
    private val sortOrders = listOf(ItemModifier.Sort.Weight(false), ItemModifier.Sort.CreateDate(false))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            recyclerView.initialize(SimpleResHolderManager(R.layout.row_trip, ::TripViewHolder), LinearLayoutManager(requireContext()))
            recyclerView.onRowClickedListener {
                // A row opens the trip's detail with a bundle that holds only the trip's id.
                findNavController().navigate(R.id.action_tripListFragment_to_tripDetailFeature, Bundle().putItemId(it.id))
            }
            openMap.onClick { openMap() }
            bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            bottomAppBar.prepareColor()
        }
        prepareFilters()
        viewModel.tripsData.observeSkipNull(viewLifecycleOwner) { trips ->
            viewBinding.recyclerView.submitList(trips.toMutableList())
            // The empty message shows only when the loaded list has no trips.
            viewBinding.emptyList.setVisibilityBoolean(trips.isEmpty())
        }
        viewModel.load()
    }

    private fun prepareFilters() = with(filtersBinding) {
        // The panel is set up only once: when a later view creation finds its root already
        // attached, the panel is left as it is.
        if (root.parent != null) return@with
        viewBinding.filterView.setContent(root)
        tripModifiersSortLayout.setOptions(R.string.trip_sort_recommended, R.string.trip_sort_newest)
        val ranges = TripRangesPanel(tripRangePicker, tripRangePickerLabel, tripDurationPicker, tripDurationPickerLabel)
        // Categories are observed with the fragment as owner rather than the view, matching the
        // set-up-once panel above.
        viewModel.categoriesData.observeSkipNull(this@TripListFragment, tripCategoriesLayout::setCategories)
        tripModifiersConfirm.onClick {
            // The modifiers are the chosen sort, then whatever the range panel adds, then a
            // categories modifier only when some category is checked. For example, "newest" with
            // categories 3 and 5 checked gives CreateDate, the range modifiers, and then
            // Categories of 3 and 5.
            viewModel.loadWithModifiers(listOf(sortOrders[tripModifiersSortLayout.checkedIndex]) + ranges.modifiers() + tripCategoriesLayout.checkedModifiers())
            viewBinding.filterView.collapse()
        }
        // Clearing puts the controls back to the first sort order, no checked categories and the
        // full ranges. It then loads the view model's default modifiers rather than rebuilding
        // them from the controls.
        tripModifiersClearButton.onClick {
            tripCategoriesLayout.clear()
            tripModifiersSortLayout.checkedIndex = 0
            ranges.reset()
            viewModel.loadWithModifiers(viewModel.defaultModifiers)
            viewBinding.filterView.collapse()
        }
    }

    /**
     * The map shows the trips the filters leave.
     */
    private fun openMap() = appNavigationProvider.appNavigation.openMap(
        CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToPois(dip(20), 13.0, false),
            listOf(CumulativeMapLoadPolicy.Trips(viewModel.currentModifiers.filter { it !is ItemModifier.Sort })),
        ),
    )
}
