/*
 * Shows the details of one event. It reads the item id from the fragment arguments, asks the view
 * model to load that event, then draws each emitted state and reacts to one-off effects such as
 * rating results or opening the map. A state is drawn as success, error or loading. Success fills
 * the title and dates, the description, the related places, the category image, the photo pager,
 * the shortcut buttons and the rating views. The view model is kept in the store of the
 * `feature_event_detail` navigation graph, so it outlives this fragment while that graph stays on
 * the back stack.
 */
package pl.norririo.treespot.lukow.ui.guide.event.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.shareItem
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentEventDetailBinding
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.openBrowser

class EventDetailFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentEventDetailBinding.inflate(layoutInflater) }

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * This is a getter, so the provider's `appNavigation` is read again on every use rather than
     * cached.
     */
    private val navigation get() = appNavigationProvider.appNavigation

    /**
     * The store comes from the back stack entry of the `feature_event_detail` graph, not from this
     * fragment. Other destinations that ask that graph for `EventDetailViewModel` get the same
     * instance.
     */
    val viewModel by createViewModelLazy(EventDetailViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_event_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) })

    /**
     * Set in `onViewCreated`. The map shortcut reads it when clicked, and reading it before it is
     * set throws `UninitializedPropertyAccessException`.
     */
    lateinit var itemId: ItemId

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

        setupInitialViews()

        // Throws `NullPointerException` when the fragment has no arguments or the arguments hold
        // no item id. It runs after `setupInitialViews` but before `prepareViewModel`, which needs
        // the id.
        itemId = arguments?.getItemId()!!

        // Runs on every view creation, so coming back from the back stack loads the event again
        // and re-attaches the observers.
        prepareViewModel(itemId)

        prepareBottomAppBar()

        // Each insets pass replaces the listener that pushes the title down by the status-bar inset
        // in proportion to how far the app bar has collapsed. verticalOffset runs from 0
        // (expanded) down to minus the scroll range. With a 600 px bar, a 200 px title and an
        // offset of -200, the fraction is 200 / 400 = 0.5, so a 48 px inset gives a 24 px top
        // margin.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.eventDetailAppBarLayout.removeOnOffsetChangedListener(titleOffsetListener)
            viewBinding.eventDetailAppBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    val offsetPercent =
                        verticalOffset / (appBarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight).toDouble() * -1

                    (viewBinding.titleLayout.root.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.topMargin = (insets.systemWindowInsetTop * offsetPercent).toInt()
                        viewBinding.titleLayout.root.layoutParams = it
                    }
                }.also { titleOffsetListener = it })
            // The insets are returned unchanged, so they are not consumed here.
            insets
        }

        // Each touch on the stars shows the send button and replaces its click listener, so a
        // click sends the latest count. For example, touching 3 stars and then 5 sends 5. The
        // button is hidden again only by the `ItemSendSuccessfully` effect.
        viewBinding.itemRating.onTouchEventListener = { numberOfStars ->
            viewBinding.sendRating.showView()

            viewBinding.sendRating.onClick {
                viewModel.addRating(numberOfStars)
            }
        }
    }


    private fun prepareBottomAppBar() {
        // If the hosting context is not a `DrawerMenuView`, the safe cast gives null and the click
        // does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun prepareViewModel(itemId: ItemId) {
        // The load is requested before observing. Both observers are tied to `viewLifecycleOwner`,
        // so they stop when the view is destroyed.
        viewModel.loadEvent(itemId)

        viewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(it) }
        viewModel.effectData.observeEvent(viewLifecycleOwner) { resolveEffect(it) }
    }

    /**
     * Maps each one-off effect to a navigation call or a toast. Only a successful send also hides
     * the send button, so after an error the user can press it again.
     */
    internal fun resolveEffect(effect: EventDetailViewEffect) {
        when (effect) {
            is EventDetailViewEffect.OpenCumulativeMap -> openCumulativeMap(effect.policy)
            is EventDetailViewEffect.ItemSendSuccessfully -> {
                viewBinding.sendRating.hideView()
                toast(getString(R.string.thank_you_for_rating))
            }
            is EventDetailViewEffect.SendingError -> toast(getString(R.string.try_again))
            is EventDetailViewEffect.ItemWasRated -> toast(getString(R.string.item_was_rated))
        }
    }

    private fun openCumulativeMap(policy: CumulativeMapPolicy) {
        navigation.openMap(policy)
    }

    private fun setupInitialViews() {

        viewBinding.eventRelatedPlaces.initialize(
            viewHolderManager = PlaceViewHolderManager(),
            layoutManager = LinearLayoutManager(requireContext()),
            snapHelper = GravitySnapHelper(Gravity.START)
        )
        // A clicked row's id is put into a new bundle under the item-id key and opens the place
        // detail destination.
        viewBinding.eventRelatedPlaces.onRowClickedListener {
            val bundle = Bundle().apply { putItemId(it.id) }
            findNavController().navigate(
                R.id.action_eventDetailFragment_to_placeDetailFeature,
                bundle
            )
        }

    }

    internal fun renderViewState(viewState: EventDetailViewState) {
        val eventDetail = viewState.eventDetail
        // Branch order matters. Success applies only when the detail is non-null, and a state with
        // `showSuccess` but no detail falls through to the error and loading checks. If no flag
        // matches, the screen stays as it was.
        when {
            viewState.showSuccess && eventDetail != null -> renderSuccess(viewState, eventDetail)

            viewState.showError -> renderError()

            viewState.showLoading -> renderLoading()
        }
    }

    private fun renderLoading() = with(viewBinding) {
        // This only shows the progress view and hides no content. Only the success and error
        // renders hide it again.
        eventDetailProgress.showView()
    }

    private fun renderError() {
        viewBinding.eventDetailProgress.hideView()
    }


    /**
     * Holds the pager position the arrows step from. Each new pager starts it at 0; its scroll
     * callback updates it.
     */
    private var currentPhoto: Int = 0
    /**
     * Keeps the last offset listener so the insets callback can remove it before adding a new one.
     */
    private var titleOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun renderSuccess(viewState: EventDetailViewState, eventDetail: AppEventDetail) {
        viewBinding.eventDetailProgress.hideView()

        viewBinding.titleLayout.name.setText(eventDetail.event.name)
        // One-day events and events without an end get a single date line from the event. Any
        // other event gets separate start and end lines, and the second line is shown only in that
        // case.
        if (eventDetail.isOneDayEvent || eventDetail.isEventWithoutEnd) {
            viewBinding.titleLayout.itemDate.showView()
            viewBinding.titleLayout.itemDate2.hideView()

            viewBinding.titleLayout.itemDate.setText(eventDetail.event.event.createTimeString())
        } else {
            viewBinding.titleLayout.itemDate.showView()
            viewBinding.titleLayout.itemDate2.showView()

            viewBinding.titleLayout.itemDate.setText(eventDetail.createStartTimeString())
            viewBinding.titleLayout.itemDate2.setText(eventDetail.createEndTimeString())
        }

        eventDetail.description.loadToTextView(viewBinding.eventDescription)
        viewBinding.eventRelatedPlaces.setVisibilityBoolean(viewState.showRelatedPlaces)
        viewBinding.eventRelatedPlacesLabel.setVisibilityBoolean(viewState.showRelatedPlaces)

        // The adapter always gets a new copy of the related places, even when the list is hidden.
        viewBinding.eventRelatedPlaces.submitList(eventDetail.relatedPlaces.toMutableList())

        eventDetail.event.event.getCategoryPhoto(ImageSize.MEDIUM).load(requireContext())
            .addPlaceholder(R.drawable.no_photo)
            .loadInto(viewBinding.titleLayout.categoryImage)

        // The pager is rebuilt only when the state asks for it. Each rebuild replaces the pager
        // fragment and resets the photo counter.
        if (viewState.reloadMultimedia) renderMultimedia(eventDetail.multimedia)

        // The listener is replaced on every success render and uses the latest detail to add the
        // event to the calendar.
        viewBinding.eventFavouritesButton.onClick {
            eventDetail.event.event.putToCalendar(requireContext())
        }

        renderActionButtons(eventDetail)

        viewBinding.itemRating.visibility =
            if (viewState.showRatingView) View.VISIBLE else View.GONE
        viewBinding.ratingLabel.visibility =
            if (viewState.showRatingView) View.VISIBLE else View.GONE

        val rating = viewState.rating
        // The read-only rating is shown only when the rating input is hidden and a rating exists.
        // Nothing here hides it again once it has been shown.
        if (rating != null && viewState.showRatingView.not()) {
            viewBinding.ratingView.setRating(rating)
            viewBinding.ratingView.showView()
        }
    }

    private fun renderActionButtons(eventDetail: AppEventDetail) {
        // Clearing first keeps repeated success renders from stacking duplicate buttons.
        viewBinding.infoLayout.removeAllViews()
        val shortcuts = mutableListOf<Shortcut>()

        // The order of the additions is the order of the buttons: map, navigate, call, mail,
        // website, share, Instagram, YouTube, Facebook, ticket. Share is always added, so at least
        // one button is shown.
        if (eventDetail.hasPosition) {
            shortcuts.add(Shortcut(R.string.map, Photo.Resource(R.drawable.ic_map)) {
                viewModel.navigateToCumulativeMap(itemId)
            })
            shortcuts.add(Shortcut(
                R.string.navigate_to_place,
                Photo.Resource(R.drawable.ic_navigate)
            ) { navigateByGoogleMaps(eventDetail.position) })
        }

        if (eventDetail.numbers.isNotEmpty()) {
            shortcuts.add(Shortcut(R.string.call, Photo.Resource(R.drawable.ic_call)) {
                eventDetail.numbers.openDialer(requireContext(), childFragmentManager)
            })
        }
        if (eventDetail.email.isValid()) {
            shortcuts.add(Shortcut(R.string.write_message, Photo.Resource(R.drawable.ic_mail)) {
                eventDetail.email.writeTo(requireContext())
            })
        }
        if (eventDetail.www.isValid()) {
            shortcuts.add(Shortcut(R.string.visit_the_website, Photo.Resource(R.drawable.ic_www)) {
                eventDetail.www.openInBrowser(requireContext())
            })
        }

        shortcuts.add(Shortcut(R.string.share, Photo.Resource(R.drawable.ic_share)) {
            context?.shareItem(eventDetail.event.id.rawValue)
        })

        val parameterValues = eventDetail.params

        // `find` takes the first parameter with this id, and its `toString()` is used as the URL.
        // Instagram, YouTube and Facebook reuse the website label and differ only by icon.
        parameterValues.find { it.parameter.id == AppConstants.INSTAGRAM_PARAM_ID }?.also { value ->
            shortcuts.add(Shortcut(R.string.visit_the_website, Photo.Resource(R.drawable.ic_instagram)) {
                context?.openBrowser(value.toString())
            })
        }
        parameterValues.find { it.parameter.id == AppConstants.YOU_TUBE_PARAM_ID }?.also { value ->
            shortcuts.add(Shortcut(R.string.visit_the_website, Photo.Resource(R.drawable.ic_youtube)) {
                context?.openBrowser(value.toString())
            })
        }

        if (eventDetail.facebookUrl.isNotEmpty()) {
            shortcuts.add(Shortcut(R.string.visit_the_website, Photo.Resource(R.drawable.ic_facebook)) {
                // The stored value is appended to the Facebook base address as a page path.
                context?.openBrowser("https://www.facebook.com/${eventDetail.facebookUrl}")
            })
        }

        parameterValues.find { it.parameter.id == AppConstants.BUY_TICKET_PARAMETER_ID }?.also { value ->
            shortcuts.add(Shortcut(R.string.buy_ticket, Photo.Resource(R.drawable.ic_prices)) {
                context?.openBrowser(value.toString())
            })
        }

        // Views are built only after every shortcut has been collected, each view from the
        // fragment's context.
        val shortcutViews = shortcuts.map { ShortcutView(requireContext(), it) }

        shortcutViews.forEach {
            viewBinding.infoLayout.addView(it)
        }
    }

    private fun navigateByGoogleMaps(destination: LatLngAlt) {
        requireContext().startGoogleMapNavigation(destination)
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Keeps only media the `filterNoRole` filter lets through that are plain images, and turns
        // each one into a medium-size photo with its description.
        renderImages(multimedia.filterNoRole().filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) })
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        val photos = images.map { it.photo }

        val pager = PagerBuilder().setParallaxDisabled(true).setPlaceholder(R.drawable.no_photo)
            .setScrollable(scrollable = false, autoScrollTime = 5000).build()

        pager.load(photos)

        // Replacing the container's fragment means a reload shows the new pager instead of adding
        // a second one. The commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(viewBinding.eventPhotoPagerContainer.id, pager).commit()
        // The counter appears only for two or more photos. With 3 photos it starts at "1/3", and
        // scrolling to index 2 shows "3/3".
        if (photos.isNotEmpty() && photos.size > 1) {
            viewBinding.photosCounter.root.showView()
            viewBinding.photosCounter.photosNum.text = "1/${photos.size}"
            currentPhoto = 0
            pager.setOnItemScrolled {
                viewBinding.photosCounter.photosNum.text = "${it + 1}/${photos.size}"
                currentPhoto = it
            }
            viewBinding.photosCounter.leftArrow.onClick {
                // The arrows do nothing at the ends. Left does nothing at index 0, and right does
                // nothing at index `size - 1`.
                if (currentPhoto != 0) pager.setCurrentItem(currentPhoto - 1)
            }
            viewBinding.photosCounter.rightArrow.onClick {
                if (currentPhoto != photos.size - 1) pager.setCurrentItem(currentPhoto + 1)
            }
        } else {
            viewBinding.photosCounter.root.hideView()
        }
        // A click on any page opens the gallery with the whole list, including each photo's
        // description.
        pager.setOnItemClick() { startGallery(images) }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        GalleryScreen(images).show(requireContext())
    }


}
