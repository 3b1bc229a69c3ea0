package pl.norririo.treespot.lukow.ui.guide.cumulative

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
import pl.norririo.treespot.guideModel.map.CumulativeMapPoisViewModel
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentMapTripModifiersBinding
import pl.norririo.treespot.lukow.ui.guide.trip.list.TripRangesPanel
import pl.norririo.treespot.lukow.ui.guide.trip.list.checkedModifiers
import pl.norririo.treespot.lukow.ui.guide.trip.list.show

/**
 * The map's trip filter: the categories, lengths and durations of the trips the map marks.
 */
class MapTripModifiersFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentMapTripModifiersBinding.inflate(layoutInflater) }

    private val viewModel: CumulativeMapPoisViewModel by createViewModelLazy(
        CumulativeMapPoisViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_cumulative_map).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )

    private val ranges by lazyFragment {
        with(viewBinding) { TripRangesPanel(mapTripRangePicker, mapTripRangePickerLabel, mapTripDurationPicker, mapTripDurationPickerLabel) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            ranges.show(viewModel.modifiers)
            viewModel.categoriesData.observeSkipNull(viewLifecycleOwner) { categoriesLayout.show(it, viewModel.modifiers) }
            mapTripModifiersClearButton.onClick {
                ranges.show(emptyList())
                categoriesLayout.show(viewModel.categoriesData.value.orEmpty(), emptyList())
            }
            mapTripModifiersConfirm.onClick {
                viewModel.applyModifiers(ranges.modifiers() + categoriesLayout.checkedModifiers())
                findNavController().popBackStack()
            }
        }
    }
}
