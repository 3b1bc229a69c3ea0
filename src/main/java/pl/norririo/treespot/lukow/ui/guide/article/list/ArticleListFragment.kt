/*
 * Shows a list of articles, either all of them or one category's, and opens a transport screen or
 * an article detail screen when a row is tapped. The data comes from a view model that is shared
 * across the articles navigation graph. Each state it emits refills the recycler and toggles an
 * empty-list label. The last rendered list is kept, so searches in the communication category can
 * be filtered locally, while searches in other categories are passed to the view model. The
 * recycler is set up in onViewCreated, and observation, loading, bottom bar setup and inset
 * handling follow in onViewStateRestored.
 */
package pl.norririo.treespot.lukow.ui.guide.article.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.removePolishSignsAndLowerCase
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewState
import pl.norririo.treespot.guideUi.article.list.ArticleViewHolderManager
import pl.norririo.treespot.lukow.databinding.FragmentArticleListBinding
import pl.norririo.treespot.lukow.R

class ArticleListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentArticleListBinding.inflate(layoutInflater) }

    /**
     * Read from the fragment arguments on each view state restore. A null or 0 value loads all
     * articles. It also decides whether searches are filtered locally or by the view model.
     */
    private var categoryId: Int? = null

    // Shared with the whole articles navigation graph, created through Koin
    private val viewModel: ArticleListViewModel by createViewModelLazy(
        ArticleListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_articles).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Holds the last list rendered from view model state. onQuery filters this list, so local
     * search finds nothing until the first state has arrived.
     */
    private var articlesList = emptyList<AppArticle>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.articleListRecyclerView.initialize(
            ArticleViewHolderManager(),
            LinearLayoutManager(requireContext())
        )
        // Both destinations receive the tapped item's id. Rows whose own category is the
        // communication category go to the transport feature, and every other row goes to article
        // detail.
        viewBinding.articleListRecyclerView.onRowClickedListener {
            val destinationBundle = Bundle().putItemId(it.id)
            if (it.categoryId == AppConstants.COMMUNICATION_CATEGORY_ID) {
                findNavController().navigate(
                    R.id.action_navArticleListFragment_to_navTransportFeature,
                    destinationBundle
                )
            } else {
                findNavController().navigate(
                    R.id.action_navArticleListFragment_to_navArticleDetailFeature,
                    destinationBundle
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, and null states are
        // skipped.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(it) }
        categoryId = arguments?.getCategoryId()
        // takeIf turns 0 into null so the elvis branch runs. For example, 5 calls
        // loadByCategoryId(5), while 0 or a missing argument calls loadAll().
        categoryId?.takeIf { it != 0 }?.let { viewModel.loadByCategoryId(it) } ?: viewModel.loadAll()
        prepareBottomAppBar()
        // The status bar background takes the top inset as its height and padding. The list is
        // padded by 8dp plus the same inset, so a 24px inset gives dip(8) + 24. The insets are
        // returned unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.statusBarBackground.run {
                layoutParams.height = insets.systemWindowInsetTop
                setTopPadding(insets.systemWindowInsetTop)
            }
            viewBinding.articleListRecyclerView.setTopPadding(dip(8) + insets.systemWindowInsetTop)
            insets
        }
    }

    private fun prepareBottomAppBar() {
        val searchView =
            viewBinding.bottomAppBar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        SearchViewFacade(searchView) {
            if (categoryId != AppConstants.COMMUNICATION_CATEGORY_ID) {
                viewModel.onQuery(it)
            } else {
                onQuery(it)
            }
        }.prepareSearchViewColor()
        // The drawer opens only when the host context implements DrawerMenuView. Otherwise the tap
        // does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderViewState(viewState: ArticleListViewState) {
        // The empty label reflects the view model's full result, not a local search result.
        articlesList = viewState.articles.toMutableList()
        viewBinding.articleListRecyclerView.submitList(articlesList)
        if (articlesList.isEmpty()) {
            viewBinding.articlesEmptyList.showView()
        } else {
            viewBinding.articlesEmptyList.hideView()
        }
    }

    private fun onQuery(query: String) {
        // An article matches if its name, or the title of any of its Image multimedia, contains
        // the query, with both sides normalized by removePolishSignsAndLowerCase. An empty query
        // matches every article. The filtered result is not stored, so the next query again
        // searches the full list.
        val filteredList = articlesList.filter {
            it.article.name.removePolishSignsAndLowerCase()
                .contains(query.removePolishSignsAndLowerCase()) ||
                    it.multimedia.filterIsInstance<ItemMultimedia.ScaledPhoto.Image>().any {
                        it.title.removePolishSignsAndLowerCase()
                            .contains(query.removePolishSignsAndLowerCase())
                    }
        }
        viewBinding.articleListRecyclerView.submitList(filteredList.toMutableList())
    }

}
