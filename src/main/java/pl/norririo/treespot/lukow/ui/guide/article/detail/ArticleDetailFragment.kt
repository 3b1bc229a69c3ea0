/*
 * Shows one article's detail screen. On view creation it reads the item id from the arguments,
 * asks the view model to load that article, and renders the states the view model emits. A success
 * state fills in the title and the description, which goes into either a web view or a text view
 * depending on the category. It also shows a date for one category, a browser button when a URL
 * parameter exists, and a photo pager with a counter and arrows. The window-insets listener
 * installs an app bar offset listener that moves the title downward as the bar collapses.
 * currentPhoto is shared between the pager scroll callback and the arrow click handlers.
 */
package pl.norririo.treespot.lukow.ui.guide.article.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.openBrowser
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonModel.model.article.AppArticleDetail
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewState
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentArticleDetailBinding
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class ArticleDetailFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentArticleDetailBinding.inflate(layoutInflater) }

    // Scoped to the article detail navigation graph
    private val viewModel: ArticleDetailViewModel by createViewModelLazy(
        ArticleDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_article_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Index of the page the pager shows. The scroll callback writes it, and the arrow handlers
     * read it to keep navigation within 0 until the photo count.
     */
    private var currentPhoto: Int = 0
    /**
     * Kept so each insets pass can remove the listener it added before and add a new one, so
     * listeners do not pile up on the app bar.
     */
    private var titleOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws a NullPointerException if the arguments are null or getItemId returns
        // null, so the fragment must be opened with an item id.
        setupViewModel(arguments?.getItemId()!!)

        // Shifts the title by the top inset in proportion to how far the app bar is collapsed
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            viewBinding.articleDetailAppBarLayout.removeOnOffsetChangedListener(titleOffsetListener)
            viewBinding.articleDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val ratio = verticalOffset.toDouble() / (appBarLayout.measuredHeight - viewBinding.name.measuredHeight) * -1.0
                viewBinding.name.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (windowInsets.systemWindowInsetTop * ratio).toInt()
                }
            }.also { titleOffsetListener = it })
            // The insets are returned as received, so they are not consumed here.
            windowInsets
        }
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun setupViewModel(itemId: ItemId) {
        viewModel.loadArticle(itemId)
        // Observed with viewLifecycleOwner, so rendering stops when the fragment's view is
        // destroyed.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: ArticleDetailViewState) {
        val articleDetail = viewState.articleDetail
        // Branches are checked in order. Success also needs a non-null article, a state with both
        // error and loading flags renders as an error, and a state matching none leaves the views
        // unchanged.
        when {
            viewState.showSuccess && articleDetail != null -> renderSuccess(articleDetail)
            viewState.showError -> renderError()
            viewState.showLoading -> renderLoading()
        }
    }

    private fun renderLoading() {
        viewBinding.progress.showView()
    }

    /**
     * An error only hides the progress indicator; nothing else on screen changes.
     */
    private fun renderError() {
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(articleDetail: AppArticleDetail) {
        viewBinding.progress.hideView()
        viewBinding.name.text = articleDetail.name

        // Communication-category descriptions load into the web view and all others into the text
        // view. Both views' visibility is set in each branch, so only one is ever visible after a
        // success.
        if (articleDetail.article.categoryId == AppConstants.COMMUNICATION_CATEGORY_ID) {
            viewBinding.description.hideView()
            viewBinding.descriptionWebview.showView()
            articleDetail.description.loadToWebView(
                viewBinding.descriptionWebview,
                ApplicationSettings.webViewSettings
            )

        } else {
            viewBinding.description.showView()
            viewBinding.descriptionWebview.hideView()
            articleDetail.description.loadToTextView(viewBinding.description)
        }
        if (articleDetail.article.categoryId == AppConstants.NEWS_CATEGORY_ID) {
            // Formats as day, short month name and year in the default locale. If dateAdd is null,
            // the view stays visible with null text.
            val sdf = SimpleDateFormat("dd MMM yyyy")
            viewBinding.date.text = articleDetail.dateAdd?.toDefaultString(sdf)
        } else {
            viewBinding.date.hideView()
        }
        // Searches the params for one whose parameter id matches the URL constant. If found, the
        // button opens value.toString() in a browser; otherwise the button is hidden.
        val value = articleDetail.params.firstOrNull { it.parameter.id == AppConstants.ARTICLE_URL_PARAM_ID }
        if (value != null) {
            viewBinding.shareButton.onClick { context?.openBrowser(value.toString()) }
        } else {
            viewBinding.shareButton.hideView()
        }
        renderMultimedia(articleDetail.multimedia)

    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Keeps only multimedia entries without a role that are scaled images, each taken at
        // medium size together with its description.
        renderImages(multimedia.filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>().map { it.getWithDescription(ImageSize.MEDIUM) })
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        val photos = images.map { it.photo }
        val pager = PagerBuilder()
            .setParallaxDisabled(true)
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(false, 5000L)
            .build()
        pager.load(photos)
        // replace swaps out any pager already in the container, so rendering again does not stack
        // pagers.
        childFragmentManager.beginTransaction()
            .replace(viewBinding.articlePhotoPagerContainer.id, pager)
            .commit()
        // The counter appears only for two or more photos. For example, with 3 photos it starts at
        // "1/3", scrolling to index 2 shows "3/3", and the right arrow then does nothing.
        if (photos.isNotEmpty() && photos.size > 1) {
            viewBinding.photosCounter.root.showView()
            viewBinding.photosCounter.photosNum.text = "1/${photos.size}"
            currentPhoto = 0
            pager.setOnItemScrolled { i ->
                viewBinding.photosCounter.photosNum.text = "${i + 1}/${photos.size}"
                currentPhoto = i
            }
            viewBinding.photosCounter.leftArrow.onClick {
                if (currentPhoto != 0) pager.setCurrentItem(currentPhoto - 1)
            }

            viewBinding.photosCounter.rightArrow.onClick {
                if (currentPhoto != photos.size - 1) pager.setCurrentItem(currentPhoto + 1)
            }
        } else {
            viewBinding.photosCounter.root.hideView()
        }
        // A tap on any page opens the gallery with the full image list, not only the tapped photo.
        pager.setOnItemClick {
            startGallery(images)
        }
    }

    private fun startGallery(
        images: List<PhotoWithDescription>,
    ) {
        // requireContext throws if the fragment is no longer attached when the gallery is opened.
        GalleryScreen(images).show(requireContext())
    }
}
