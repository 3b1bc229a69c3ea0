/*
 * Shows the detail screen for one place: it reads the item id from the fragment arguments, asks
 * the view model to load that place, then redraws the screen from each state it observes and turns
 * one-off effects into toasts or map navigation. Both view models come from the view model store
 * of the back stack entry R.id.feature_place_detail, so they outlive this fragment's view and keep
 * flags such as wasAudioInitialized across view re-creation. A success state rebuilds the title,
 * lists, shortcut buttons and opening hours every time. The photo pager and audio player are
 * rebuilt only when the state sets reloadMultimedia.
 */
package pl.norririo.treespot.lukow.ui.guide.place.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.longToast
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonAudio.AudioFileLoader
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.componentEvent.recommended.ThumbnailEventViewHolderManager
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesSnackbar
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideCommon.openSchedule.OpenSchedule
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewEffect
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentPlaceDetailBinding
import pl.norririo.treespot.lukow.ui.guide.openTime.OpenScheduleView
import pl.norririo.treespot.treespotCommon.baseItem.setDescription
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class PlaceDetailFragment : Fragment() {

    /**
     * Built lazily from the fragment's own layoutInflater; onCreateView returns its root, so the
     * view is always this binding's view.
     */
    private val viewBinding by lazyFragment { FragmentPlaceDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the R.id.feature_place_detail navigation entry rather than to the fragment, so
     * every screen in that entry shares one instance and its state survives view re-creation.
     */
    private val viewModel by createViewModelLazy(
        PlaceDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_place_detail).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    /**
     * Shares the place view model's store and lifetime; renderSounds relies on this to reuse an
     * existing audioController after the view is rebuilt.
     */
    private val playerViewModel by createViewModelLazy(
        PlayerViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_place_detail).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    /**
     * Assigned in onViewCreated before any click can read it; the map shortcut passes it back to
     * the view model.
     */
    private lateinit var itemId: ItemId

    /**
     * Zero-based index of the visible photo; each new pager starts it at 0 and its scroll callback
     * updates it.
     */
    private var currentPhoto = 0
    /**
     * Kept so that each insets dispatch can remove the previous offset listener before adding a
     * new one; without this, listeners would pile up on every insets pass.
     */
    private var titleOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Resolved on every access instead of being cached in a field.
     */
    private val navigation get() = appNavigationProvider.appNavigation

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInitialViews()
        // The argument is mandatory: `!!` throws if there are no arguments or no item id in them.
        itemId = arguments?.getItemId()!!
        // Views are initialized before this call, so the first observed state always finds the
        // horizontal lists ready for submitList.
        setupViewModel(itemId)
        prepareFavourites(itemId)
        prepareBottomAppBar()

        // Pushes the title below the status bar in proportion to how far the app bar is collapsed
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            viewBinding.placeDetailAppBarLayout.removeOnOffsetChangedListener(titleOffsetListener)
            // verticalOffset runs from 0 (expanded) to minus the collapse range, so offsetFactor
            // runs from 0 to 1. For example, with an app bar of 600, a title of 200 and an offset
            // of -200, the factor is 200/400 = 0.5, and a top inset of 80 gives a margin of 40.
            viewBinding.placeDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbarLayout, verticalOffset ->
                val offsetFactor = verticalOffset / (appbarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight).toDouble() * -1
                viewBinding.titleLayout.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (windowInsets.systemWindowInsetTop * offsetFactor).toInt()
                }
            }.also { titleOffsetListener = it })

            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    private fun prepareBottomAppBar() {
        // The drawer opens only when the hosting context implements DrawerMenuView; otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun setupViewModel(itemId: ItemId) {
        viewModel.loadPlace(itemId)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveEffect)
    }

    private fun resolveEffect(placeDetailViewEffect: PlaceDetailViewEffect) {
        // The when covers all four effect cases; each rating or sending outcome only shows a long
        // toast.
        when (placeDetailViewEffect) {
            is PlaceDetailViewEffect.OpenCumulativeMap -> {
                openCumulativeMap(placeDetailViewEffect.policy)
            }

            PlaceDetailViewEffect.ItemWasRated -> {
                longToast(R.string.item_was_rated)
            }

            PlaceDetailViewEffect.ItemSendSuccessfully -> {
                longToast(R.string.item_rated_successfully)
            }

            PlaceDetailViewEffect.SendingError -> {
                longToast(R.string.error_occurred)
            }
        }
    }

    private fun openCumulativeMap(policy: CumulativeMapPolicy) {
        navigation.openMap(policy)
    }

    private fun navigateByGoogleMaps(destination: LatLngAlt) {
        requireContext().startGoogleMapNavigation(destination)
    }

    private fun prepareFavourites(itemId: ItemId) {
        val snackbarListener = object : FavouritesStateListener {
            override fun onAdded(itemId: ItemId) {
                // The snackbar is attached to the fragment's current view. Its action on "added"
                // leads to the favourites screen.
                FavouritesSnackbar(requireContext(), view).showAdded {
                    findNavController().navigate(R.id.action_placeDetailFragment_to_favourites)
                }
            }

            override fun onRemoved(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showRemoved()
            }
        }
        // The widget's listening is tied to viewLifecycleOwner, so it stops with the view rather
        // than with the fragment.
        FavouritesWidget(viewBinding.placeFavouritesButton, viewModel.favouritesWidgetModel, itemId, snackbarListener).startListening(viewLifecycleOwner)
    }

    private fun setupInitialViews() {
        // Both rows scroll horizontally and snap items to their start edge.
        viewBinding.relatedRoutes.initialize(
            ThumbnailTripViewHolderManager(),
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START)
        )
        viewBinding.eventsInPlace.initialize(
            ThumbnailEventViewHolderManager(),
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun renderViewState(viewState: PlaceDetailViewState) {
        val placeDetail = viewState.placeDetail

        // The order of the checks sets the priority: success, then error, then loading. A success
        // flag with a null placeDetail falls through to the other checks, so `!!` only runs after
        // the null check. When no flag matches, the screen is left as it was.
        if (viewState.showSuccess and (placeDetail != null)) {
            renderSuccess(viewState, placeDetail!!, viewState.openSchedules)
        } else if (viewState.showError) {
            renderError()
        } else if (viewState.showLoading) {
            renderLoading()
        }
    }


    private fun renderLoading() {
        viewBinding.progress.showView()
    }

    /**
     * Only the spinner is hidden; whatever content was drawn before stays on screen.
     */
    private fun renderError() {
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(state: PlaceDetailViewState, placeDetail: AppPlaceDetail, openSchedules: List<OpenSchedule>) {
        viewBinding.progress.hideView()

        viewBinding.titleLayout.name.text = placeDetail.place.name

        val address = placeDetail.place.address
        // An empty address hides the row instead of showing a blank line.
        if (address.isNotEmpty()) {
            viewBinding.titleLayout.itemAddress.showView()
            viewBinding.titleLayout.itemAddress.text = address
        } else {
            viewBinding.titleLayout.itemAddress.hideView()
        }
        viewBinding.placeDescription.setDescription(placeDetail.description)

        // The click listener and a fresh mutable copy of the list are set again on every render;
        // visibility follows the state flag.
        viewBinding.relatedRoutes.apply {
            setVisibilityBoolean(state.showRelatedTrips)
            this.submitList(placeDetail.relatedTrips.toMutableList())
            this.onRowClickedListener {
                appNavigationProvider.appNavigation.openTripDetail(it.id)
            }
        }
        viewBinding.eventsInPlace.apply {
            setVisibilityBoolean(state.showEventsInPlace)
            this.submitList(state.eventsInPlace.toMutableList())
            this.onRowClickedListener {
                appNavigationProvider.appNavigation.openEventDetail(it.id)
            }
        }
        viewBinding.relatedRoutesLabel.setVisibilityBoolean(state.showRelatedTrips)
        viewBinding.eventsInPlaceLabel.setVisibilityBoolean(state.showEventsInPlace)

        // The category image loads at medium size, with the no_photo drawable shown until it
        // arrives.
        placeDetail.place.place.getCategoryPhoto(ImageSize.MEDIUM).apply {
            load(requireContext()).addPlaceholder(R.drawable.no_photo).loadInto(viewBinding.titleLayout.categoryImage)
        }

        // This is gated because renderMultimedia swaps the pager fragment and re-wires audio,
        // which would reset the gallery on every state.
        if (state.reloadMultimedia) {
            renderMultimedia(placeDetail.multimedia)
        }

        renderActionButtons(placeDetail)

        // The distance from the user is set on each render, so it follows every new state value.
        viewBinding.titleLayout.locationInfo.setDistance(state.distanceFromUser)

        renderOpenSchedules(openSchedules)
    }

    private fun renderOpenSchedules(openSchedules: List<OpenSchedule>) {
        // Only the first schedule is shown; an empty list hides the opening-hours block and
        // returns early.
        val openSchedule = openSchedules.firstOrNull()
        viewBinding.detailOpenSchedule.openSchedule.setVisibilityBoolean(openSchedule != null)

        if (openSchedule == null) {
            return
        }

        OpenScheduleView(viewBinding.detailOpenSchedule.openSchedule).bind(openSchedule)
    }

    private fun renderActionButtons(placeDetail: AppPlaceDetail) {
        // The old shortcuts are cleared first, so repeated renders never duplicate buttons.
        viewBinding.infoLayout.removeAllViews()
        // Map and navigate are always present, in that order; call, send and website follow only
        // when their data passes the check. A place with phone numbers, an invalid email and a
        // valid www gets four buttons: map, navigate, call, website.
        val shortcuts = buildList {
            add(Shortcut(R.string.map, Photo.Resource(R.drawable.ic_map)) {
                // This goes through the view model rather than calling navigation directly.
                viewModel.navigateToCumulativeMap(itemId)
            })

            add(Shortcut(R.string.navigate_to_place, Photo.Resource(R.drawable.ic_navigate)) {
                navigateByGoogleMaps(placeDetail.position)
            })

            if (placeDetail.numbers.isNotEmpty()) {
                add(Shortcut(R.string.call, Photo.Resource(R.drawable.ic_call)) {
                    placeDetail.numbers.openDialer(requireContext(), childFragmentManager)
                })
            }

            if (placeDetail.email.isValid()) {
                add(Shortcut(R.string.send, Photo.Resource(R.drawable.ic_mail)) {
                    placeDetail.email.writeTo(requireContext())
                })
            }

            if (placeDetail.www.isValid()) {
                add(Shortcut(R.string.visit_the_website, Photo.Resource(R.drawable.ic_www)) {
                    placeDetail.www.openInBrowser(requireContext())
                })
            }
        }
        // Each Shortcut is wrapped in its own ShortcutView and added in list order.
        val views = shortcuts.map { ShortcutView(requireContext(), it) }

        for (view in views) {
            viewBinding.infoLayout.addView(view)
        }
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Images are limited to items without a role that are ScaledPhoto.Image, at medium size;
        // sounds are taken from the whole list without the role filter.
        val images = multimedia.filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }

        val sounds = multimedia.filterIsInstance<ItemMultimedia.Sound>()
        renderImages(images)
        renderSounds(sounds)
    }

    private fun renderSounds(sound: List<ItemMultimedia.Sound>) {
        if (sound.isNotEmpty()) {
            viewBinding.audioLayout.showView()
            // Only the first sound is loaded, even when several are present.
            val audio = AudioFileLoader.loadAudio(sound.first().url)
            // The flag lives in the view model, so playerViewModel.load runs once per view model.
            // Later renders reuse the stored controller, and if that controller is null the audio
            // layout is left uninitialized.
            if (!viewModel.wasAudioInitialized) {
                val audioController = playerViewModel.load(audio)
                viewBinding.audioLayout.initialize(viewLifecycleOwner, audioController)
                viewModel.wasAudioInitialized = true
            } else {
                playerViewModel.audioController?.let {
                    viewBinding.audioLayout.initialize(viewLifecycleOwner, it)
                }
            }

        } else {
            viewBinding.audioLayout.hideView()
        }
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        val photos = images.map(PhotoWithDescription::photo)
        // A new pager is built on each call and replaces the previous fragment in the container,
        // so the old pager and its listeners are dropped.
        val photoPager = PagerBuilder()
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(true, 5_000)
            .setContentDescription(R.string.photographs)
            .build()
        photoPager.load(photos)
        childFragmentManager.beginTransaction().replace(R.id.place_photo_pager_container, photoPager).commit()
        // The counter shows only for two or more photos. With 3 photos it starts at "1/3";
        // scrolling to index 2 shows "3/3" and sets currentPhoto to 2.
        if (photos.isNotEmpty() && photos.size > 1) {
            viewBinding.photosCounter.root.showView()
            viewBinding.photosCounter.photosNum.text = "1/${photos.size}"
            currentPhoto = 0
            photoPager.setOnItemScrolled {
                viewBinding.photosCounter.photosNum.text = "${it + 1}/${photos.size}"
                currentPhoto = it
            }
            viewBinding.photosCounter.leftArrow.onClick {
                // Both arrows stop at the ends: left is ignored at index 0, and right is ignored
                // at index photos.size - 1.
                if (currentPhoto != 0) {
                    photoPager.setCurrentItem(currentPhoto - 1)
                }
            }
            viewBinding.photosCounter.rightArrow.onClick {
                if (currentPhoto != photos.size - 1) {
                    photoPager.setCurrentItem(currentPhoto + 1)
                }
            }

        } else {
            viewBinding.photosCounter.root.hideView()
        }
        // Any tap on the pager opens the gallery with all images and their descriptions, including
        // when there is a single photo.
        photoPager.setOnItemClick {
            startGallery(images)
        }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        GalleryScreen(images).show(requireContext())
    }

}
