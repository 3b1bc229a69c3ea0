package pl.norririo.treespot.lukow.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentTripModifiersBinding

/**
 * The trip filters: categories, order, length and duration; confirming loads the trip list with
 * them.
 */
class TripModifiersFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentTripModifiersBinding.inflate(layoutInflater) }

    private val viewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )

    private val ranges by lazyFragment {
        with(viewBinding) { TripRangesPanel(tripRangePicker, tripRangePickerLabel, tripDurationPicker, tripDurationPickerLabel) }
    }

    private val sortOrders = listOf(ItemModifier.Sort.Weight(false), ItemModifier.Sort.CreateDate(false))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            tripModifiersSortLayout.setTexts(resources.getStringArray(R.array.trip_sort_orders).toList())
            show(viewModel.currentModifiers)
            viewModel.categoriesData.observeSkipNull(viewLifecycleOwner) { show(viewModel.currentModifiers) }
            tripModifiersClearButton.onClick { show(viewModel.defaultModifiers) }
            tripModifiersConfirm.onClick {
                viewModel.loadWithModifiers(listOf(sortOrders[tripModifiersSortLayout.checkedIndex]) + ranges.modifiers() + tripCategoriesLayout.checkedModifiers())
                findNavController().popBackStack()
            }
        }
    }

    private fun show(modifiers: List<ItemModifier>) {
        viewBinding.tripModifiersSortLayout.checkedIndex = sortOrders.indexOf(modifiers.firstOrNull { it is ItemModifier.Sort }).coerceAtLeast(0)
        ranges.show(modifiers)
        viewBinding.tripCategoriesLayout.show(viewModel.categoriesData.value.orEmpty(), modifiers)
    }
}
