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
import pl.norririo.treespot.lukow.databinding.FragmentMapPlaceModifiersBinding
import pl.norririo.treespot.lukow.ui.guide.trip.list.checkedModifiers
import pl.norririo.treespot.lukow.ui.guide.trip.list.show

/**
 * The map's place filter: the categories whose places the map marks.
 */
class MapPlaceModifiersFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentMapPlaceModifiersBinding.inflate(layoutInflater) }

    private val viewModel: CumulativeMapPoisViewModel by createViewModelLazy(
        CumulativeMapPoisViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_cumulative_map).viewModelStore },
        { KoinViewModelFactory(null, null) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            viewModel.categoriesData.observeSkipNull(viewLifecycleOwner) { categoriesLayout.show(it, viewModel.modifiers) }
            mapPlaceModifiersClearButton.onClick { categoriesLayout.show(viewModel.categoriesData.value.orEmpty(), emptyList()) }
            modifiersConfirm.onClick {
                viewModel.applyModifiers(categoriesLayout.checkedModifiers())
                findNavController().popBackStack()
            }
        }
    }
}
