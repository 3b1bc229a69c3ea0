/*
 * Shows one trash can's name and its upcoming collection dates, and lets the user add or remove it
 * from favourites. The view model is shared across the feature_trash_can_detail graph and exposes
 * three streams: view state, one-off effects and the favourites result. Each is rendered by its
 * own method. Setup runs in onViewStateRestored and ends with load(), so the observers are
 * attached before data is requested. Row actions navigate to the calendar or to the trash can type
 * detail.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.trashCan.getTrashCanId
import pl.norririo.framework.wasteCollectionCommon.trashCan.putTrashCanId
import pl.norririo.framework.wasteCollectionCommon.trashCanType.putTrashCanTypeId
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDateList
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanDetailViewEffect
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanDetailViewState
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanFavouritesViewResult
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.waste_collection_list.WasteCollectionDateViewHolderManager

class TrashCanDetailFragment : Fragment(R.layout.fragment_trash_can_detail) {

    /**
     * Scoped to the navigation graph rather than the fragment, so state survives moving between
     * destinations inside that graph.
     */
    private val viewModel: TrashCanDetailViewModel by navGraphViewModels(R.id.feature_trash_can_detail)

    /**
     * Called every time the view is created, so the list, listeners, observers and load() are all
     * set up again for each new view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)


        // Reads the id from the latest view state when triggered, not when created. If nothing has
        // loaded yet, the id is null and no navigation happens.
        val rowManager = WasteCollectionDateViewHolderManager {
            viewModel.viewStateLiveData.value?.trashCan?.id?.let {
                findNavController().navigate(
                    R.id.action_trashCanDetailFragment_to_feature_waste_collection_calendar,
                    Bundle().putTrashCanId(it)
                )
            }
        }

        requireView().findViewById<WasteCollectionDateList>(R.id.waste_collection_date_list)
            .initialize(
                rowManager,
                LinearLayoutManager(context)
            )


        requireView().findViewById<WasteCollectionDateList>(R.id.waste_collection_date_list)
            .onRowClickedListener {
                findNavController().navigate(
                    R.id.action_trashCanDetailFragment_to_feature_trash_can_type_detail,
                    Bundle().putTrashCanTypeId(it.trashCanType.id)
                )
            }


        // Bound to viewLifecycleOwner, so observers from a destroyed view are dropped and
        // re-registering on view recreation does not stack them.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.viewEffect.observeEvent(viewLifecycleOwner, ::renderViewEffect)
        viewModel.favouritesViewResult.observeSkipNull(viewLifecycleOwner, ::renderFavouriteView)

        // Receives null when the fragment has no arguments; how that case is handled is left to
        // the view model.
        viewModel.load(arguments?.getTrashCanId())

    }

    /**
     * Text and click action are set together, so the button always performs the action its label
     * names. The view model switches the result after each add or remove.
     */
    private fun renderFavouriteView(viewResult: TrashCanFavouritesViewResult) {
        when(viewResult) {
            TrashCanFavouritesViewResult.InFavourites -> {
                requireView().findViewById<MaterialButton>(R.id.favourites_button).text =
                getString(R.string.remove_from_my_points)
                requireView().findViewById<MaterialButton>(R.id.favourites_button).onClick {
                    viewModel.removeFromFavourites()
                }
            }
            TrashCanFavouritesViewResult.NotInFavourites -> {
                requireView().findViewById<MaterialButton>(R.id.favourites_button).text =
                    getString(R.string.add_to_my_points)
                requireView().findViewById<MaterialButton>(R.id.favourites_button).onClick {
                    viewModel.addToFavourites()
                }
            }
        }

    }

    /**
     * Each effect only shows a toast; the button itself changes through favouritesViewResult.
     */
    private fun renderViewEffect(viewEffect: TrashCanDetailViewEffect) {
        when(viewEffect) {
            TrashCanDetailViewEffect.AddedToFavourites -> toast(R.string.added_to_my_points)
            TrashCanDetailViewEffect.RemovedFromFavourites -> toast(R.string.removed_from_my_points)
            TrashCanDetailViewEffect.ErrorWhenChangingFavourites -> toast(getString(R.string.error_occurred))
        }
    }


    /**
     * Flags are checked in order, so loading wins over error and error wins over success. Success
     * with a null trash can, or no flag set, leaves the screen unchanged.
     */
    private fun renderView(viewState: TrashCanDetailViewState) {
        when {
            viewState.showLoading -> showLoading()
            viewState.showError -> showError()
            viewState.showSuccess -> viewState.trashCan?.let { showSuccess(it, viewState.dates) }
        }
    }

    /**
     * Leaves the name and the list untouched, so earlier content stays visible under the progress
     * bar.
     */
    private fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.trash_can_detail_progress).showView()
        requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).hideView()
    }

    /**
     * The name and list keep whatever they last showed; only the info text carries the error.
     */
    private fun showError() {

        requireView().findViewById<ProgressBar>(R.id.trash_can_detail_progress).hideView()

        requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).showView()
        requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).text =
            getString(R.string.error_occurred)
    }

    private fun showSuccess(trashCan: TrashCan, dates: List<WasteCollectionDate>) {

        requireView().findViewById<ProgressBar>(R.id.trash_can_detail_progress).hideView()
        requireView().findViewById<TextView>(R.id.trash_can_detail_name).text = trashCan.name

        // Passes a fresh mutable copy to the list rather than the view state's own list instance.
        requireView().findViewById<WasteCollectionDateList>(R.id.waste_collection_date_list)
            .submitList(dates.toMutableList())

        when {
            // An empty date list reuses the info text as an empty-state message. Otherwise it is
            // hidden, which clears any earlier error or empty message.
            dates.isEmpty() -> {
                requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).showView()
                requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).text =
                    getString(R.string.list_empty)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.trash_can_detail_info_text).hideView()
            }
        }

    }

}
