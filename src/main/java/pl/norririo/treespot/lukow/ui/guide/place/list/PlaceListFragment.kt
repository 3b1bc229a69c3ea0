/*
 * Inflates fragment_place_list through the Fragment constructor and sets up the place list and the
 * bottom bar. It then observes placesData and asks PlaceListViewModel to load, passing the
 * category id from the arguments or null. Each emission replaces the list's contents.
 */
package pl.norririo.treespot.lukow.ui.guide.place.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.commonModel.model.place.AppPlaceList
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.lukow.R

/**
 * The guide's places; with a category in the arguments, only that category's.
 */
class PlaceListFragment : Fragment(R.layout.fragment_place_list) {

    private val viewModel: PlaceListViewModel by viewModels { KoinViewModelFactory(null, null) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<AppPlaceList>(R.id.place_list).apply {
            initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
            // A row tap opens the place detail, with the place's id put into the arguments.
            onRowClickedListener {
                findNavController().navigate(R.id.action_placeListFragment_to_placeDetailFeature, Bundle().putItemId(it.id))
            }
        }
        // Opens the drawer only when the context implements DrawerMenuView.
        view.findViewById<BottomAppBar>(R.id.bottom_app_bar).setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        prepareColor(view.findViewById(R.id.bottom_app_bar))
        // Null emissions are skipped; each list is submitted as a mutable copy.
        viewModel.placesData.observeSkipNull(viewLifecycleOwner) { list.submitList(it.toMutableList()) }
        // The load starts on every view creation, after the observer is attached.
        viewModel.load(arguments?.getCategoryId())
    }
}
