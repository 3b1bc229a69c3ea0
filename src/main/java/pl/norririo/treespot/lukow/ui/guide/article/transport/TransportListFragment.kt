/*
 * Shows the images of one article as a searchable list of titles, and opens a tapped image in a
 * gallery. When the view state is restored, the fragment subscribes to the view model's state and
 * asks it to load the article whose id comes from the arguments. renderViewState keeps only titled
 * images and both displays and caches them. onQuery filters that cache for each search query. The
 * view model is scoped to the transport navigation graph, so other screens in that graph share it.
 */
package pl.norririo.treespot.lukow.ui.guide.article.transport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.removePolishSignsAndLowerCase
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewState
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentTransportListBinding
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen

class TransportListFragment : Fragment() {

    /**
     * The binding is inflated lazily with the fragment's own layoutInflater, and onCreateView
     * returns its root.
     */
    private val viewBinding by lazyFragment { FragmentTransportListBinding.inflate(layoutInflater) }

    // View model scoped to the transport navigation graph
    private val viewModel: ArticleDetailViewModel by createViewModelLazy(
        ArticleDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_transport).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * Holds the full list from the latest article state, so every search filters the whole set
     * rather than the previous result; it stays empty until a state with an articleDetail arrives.
     */
    private var multimediasList: List<TransportMultimedia> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Rows use one holder type and a vertical linear layout.
            publicTransportListRecyclerView.initialize(
                TransportMultimediaViewHolderManager(),
                LinearLayoutManager(requireContext())
            )
            // Opens a gallery holding only the tapped image, at medium size and with its
            // description.
            publicTransportListRecyclerView.onRowClickedListener { transport ->
                GalleryScreen(listOf(transport.multimedia.getWithDescription(ImageSize.MEDIUM))).show(requireContext())
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        // The arguments must carry an item id, or the !! throws a NullPointerException; this runs
        // whenever the view state is restored, so the article is requested again.
        viewModel.loadArticle(arguments?.getItemId()!!)
        prepareBottomAppBar()
        // Top padding is 8dp plus the system top inset, e.g. 16 px for dip(8) plus a 24 px status
        // bar gives 40 px; the insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            viewBinding.publicTransportListRecyclerView.setTopPadding(dip(8) + windowInsets.systemWindowInsetTop)
            windowInsets
        }
    }

    private fun prepareBottomAppBar() {
        with(viewBinding) {
            // Every query from the search action view goes to onQuery; the cast fails if the menu
            // item's action view is not a SearchView.
            SearchViewFacade(bottomAppBar.menu.findItem(R.id.app_bar_search).actionView as SearchView, ::onQuery).prepareSearchViewColor()
            // The drawer opens only when the fragment's context implements DrawerMenuView, and
            // otherwise the tap does nothing.
            bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            bottomAppBar.prepareColor()
        }
    }

    private fun renderViewState(viewState: ArticleDetailViewState) {
        // States without an articleDetail are ignored, and the current list stays on screen.
        viewState.articleDetail?.let { articleDetail ->
            val multimedias = articleDetail.multimedia
                .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
                .map { TransportMultimedia(id = it.id.value, multimedia = it) }
                .filter { it.multimedia.title.isNotEmpty() }
                .toMutableList()
            // The shown list and the cache are replaced together; a search query already typed is
            // not reapplied, so the full list is shown.
            viewBinding.publicTransportListRecyclerView.submitList(multimedias)
            multimediasList = multimedias
            // The empty view appears when the article has no image with a non-empty title.
            if (multimedias.isEmpty()) {
                viewBinding.publicTransportEmptyList.showView()
            } else {
                viewBinding.publicTransportEmptyList.hideView()
            }
        }
    }

    private fun onQuery(query: String) {
        // The title and the query both pass through the same lowercase and
        // removePolishSignsAndLowerCase steps, so they are compared in one normalised form.
        val matching = multimediasList.filter {
            it.multimedia.title.lowercase(Locale.getDefault()).removePolishSignsAndLowerCase()
                .contains(query.lowercase(Locale.getDefault()).removePolishSignsAndLowerCase())
        }.toMutableList()
        viewBinding.publicTransportListRecyclerView.submitList(matching)
    }
}
