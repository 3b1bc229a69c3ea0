/*
 * Builds the home screen by wiring a global search, a scroll-driven logo animation, a weather
 * widget, three recommendation widgets and a back-press handler, all set up in
 * onViewStateRestored. HomeViewModel and WeatherViewModel come from Koin's sharedViewModel, so
 * they are scoped to the host activity rather than to this fragment. LiveData from both view
 * models is observed with viewLifecycleOwner and rendered into views looked up through
 * requireView(). The widgets and shortcuts call back into the fragment through the port interfaces
 * it implements, and each of those callbacks forwards to AppNavigation taken from the parent
 * activity.
 */
package pl.norririo.treespot.lukow.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.fadeIn
import pl.norririo.library.view_utils_library.fadeOut
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.weatherEngineLibrary.DateType
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.featureWeather.WeatherDetailViewState
import pl.norririo.treespot.featureWeather.WeatherViewModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort
import pl.norririo.treespot.guideModel.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.ui.home.shortcuts.ShortcutsPort
import pl.norririo.treespot.lukow.ui.home.widgets.widget1.Widget1
import pl.norririo.treespot.lukow.ui.home.widgets.widget3.Widget3
import pl.norririo.treespot.lukow.ui.home.widgets.widget4.Widget4
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * Acts as the callback target for the widgets and shortcuts through the four port interfaces;
 * every override below just delegates to the matching AppNavigation call.
 */
class HomeFragment : Fragment(
    R.layout.fragment_home
), ShortcutsPort, RecommendedArticlesPort, RecommendedPlaceListPort, RecommendedEventsPort {

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * Read through the provider on every access rather than stored, so each navigation call uses
     * whatever appNavigation the parent activity exposes at that moment.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation
    internal val viewModel by sharedViewModel<HomeViewModel>()
    private val weatherViewModel by sharedViewModel<WeatherViewModel>()

    /**
     * Runs after onViewCreated, so requireView() is non-null throughout this method.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadWithoutPermission()
        setupSearch()

        // Maps the scroll offset onto the logo MotionLayout's progress, so the logo transition
        // completes over the first 500 pixels of scrolling.
        requireView().findViewById<ScrollView>(R.id.home_scroll_view).viewTreeObserver.addOnScrollChangedListener(
            object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    // Returns early if the scroll view cannot be found in the current view.
                    requireView().findViewById<ScrollView>(R.id.home_scroll_view) ?: return
                    val maxValue = 500
                    val calcPerc = calcPerc(
                        requireView().findViewById<ScrollView>(R.id.home_scroll_view).scrollY, maxValue
                    )
                    (requireView().findViewById<View>(R.id.logo) as MotionLayout).setProgress(calcPerc)
                }

                // Divides scrollY by max and clamps only the upper end, for example 250 / 500
                // gives 0.5 and 800 / 500 gives 1.6, which is returned as 1.
                private fun calcPerc(scrollY: Int, max: Int): Float {
                    val perc = (scrollY.toFloat()) / max
                    return if (perc > 1f) 1f else perc
                }
            }
        )
        // Loads the home data before the widgets below ask the view model for their models.
        viewModel.load()
        weatherViewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        // Requests weather for the first element of the base camera pair, converted to a latitude,
        // longitude and altitude value.
        weatherViewModel.load(ApplicationSettings.baseCameraUpdateIngredients.first.toLatLngAlt())

        // Each widget gets its container view, a model from HomeViewModel and this fragment as its
        // port, and listens only while the view lifecycle is active.
        Widget1(requireView().findViewById(R.id.recommended_places), viewModel.getWidget1Model(), this).apply {
            startListening(viewLifecycleOwner)
        }
        Widget3(requireView().findViewById(R.id.recommended_articles), viewModel.getWidget3Model(), this).apply {
            startListening(viewLifecycleOwner)
        }
        Widget4(requireView().findViewById(R.id.recommended_events), viewModel.getWidget4Model(), this).apply {
            startListening(viewLifecycleOwner)
        }
        // True means search is open, so the search view fades in and the open button is hidden;
        // false fades the search view out, hiding it, and shows the button again.
        viewModel.searchStateData.observeSkipNull(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).fadeIn()
                requireView().findViewById<ImageView>(R.id.open_search).hideView()
            } else {
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).fadeOut(hide = true)
                requireView().findViewById<ImageView>(R.id.open_search).showView()
            }
        }
        requireView().findViewById<ImageView>(R.id.open_search).onClick {
            viewModel.changeSearchState()
        }
        // While search is open, back only closes it. Otherwise the callback removes itself before
        // calling onBackPressed; without the removal, that call would be dispatched back to this
        // same callback instead of reaching the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.searchStateData.value == true) {
                viewModel.changeSearchState()
            } else {
                remove()
                requireActivity().onBackPressed()
            }
        }
        viewModel.askForPermission()
    }

    /**
     * Every query emitted by the search view is answered with viewModel.getResult and submitted
     * back as results, and the collection is tied to the view lifecycle scope.
     */
    private fun setupSearch() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).getQueryFlow().collect {
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).submitResults(viewModel.getResult(it))
            }
        }
        // Routes a selected result by its type: content results open their detail screen by id,
        // and screen results open the matching list or settings screen.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).setOnResultSelected {
            when (it) {
                is SearchResultArticle -> {
                    navigation.openArticleDetail(it.id)
                }
                is SearchResultPlace -> {
                    navigation.openPlaceDetail(it.id)
                }
                is SearchResultTrip -> {
                    navigation.openTripDetail(it.id)
                }
                is SearchResultScreen -> {
                    when (it) {
                        is SearchResultScreen.Settings -> navigation.openSettings()
                        is SearchResultScreen.Articles -> navigation.openArticles()
                        is SearchResultScreen.Places -> navigation.openPlaces()
                        is SearchResultScreen.Trips -> navigation.openTrips()
                    }
                }
            }
        }
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).setOnQueryConfirmed {
            // A confirmed query only shows a toast with the query text.
            toast("Query confirmed $it")
        }
    }

    /**
     * The error branch is checked first and needs both showError and a non-null requestFailure
     * before it hides the widget; on success the widget becomes clickable and is filled; any other
     * state leaves the widget unchanged.
     */
    internal fun renderView(viewState: WeatherDetailViewState) {
        when {
            viewState.showError && viewState.requestFailure != null -> {
                requireView().findViewById<View>(R.id.weather_widget).hideView()
            }
            viewState.showSuccess -> {
                requireView().findViewById<View>(R.id.weather_widget).onClick {
                    navigation.openWeather()
                }
                prepareWeatherWidget(viewState.weatherList)
            }
        }
    }

    /**
     * Requires an entry whose dateType is NOW, because first throws NoSuchElementException when
     * none matches; that entry supplies the formatted temperature text and the icon.
     */
    private fun prepareWeatherWidget(weatherList: List<Weather>) {
        weatherList.first { it.dateType == DateType.NOW }.apply {
            requireView().findViewById<View>(R.id.weather_widget).findViewById<TextView>(R.id.temperature).text =
                getString(R.string.weather_lib_temperature, this.temperature)
            requireView().findViewById<View>(R.id.weather_widget).findViewById<ImageView>(R.id.icon).setImageDrawable(this.getIcon(requireContext()))
        }
    }

    override fun startArticleDetail(itemId: ItemId) {
        navigation.openArticleDetail(itemId)
    }

    override fun openArticles() {
        navigation.openArticles()
    }

    override fun navigateToPlaceDetail(placeId: ItemId) {
        navigation.openPlaceDetail(placeId)
    }

    override fun openPlaces() {
        navigation.openPlaces()
    }

    override fun openTrips() {
        navigation.openTrips()
    }

    override fun startEventDetail(itemId: ItemId) {
        navigation.openEventDetail(itemId)
    }

    override fun openEvents() {
        navigation.openEvents()
    }

    override fun openWasteCollection() {
        navigation.openWasteCollection()
    }

    /**
     * Forwards the port's QR finder request to AppNavigation's openQr.
     */
    override fun openQrFinder() {
        navigation.openQr()
    }

    override fun openMap() {
        navigation.openMap()
    }

    override fun openCityCard() {
        navigation.openCityCard()
    }

    override fun openAboutTheCity() {
        navigation.openAboutTheCity()
    }

    override fun openNews() {
        navigation.openNews()
    }

    override fun openSettings() {
        navigation.openSettings()
    }

    override fun openSurvey() {
        navigation.openSurvey()
    }

    override fun openWeather() {
        navigation.openWeather()
    }

    override fun openReportProblem() {
        navigation.openReportProblem()
    }

    override fun openAboutApp() {
        navigation.openAboutApp()
    }

    override fun openPublicTransport() {
        navigation.openPublicTransport()
    }

    override fun openCitizenBudget() {
        navigation.openCitizenBudget()
    }

    /**
     * Like the other overrides, this holds no state of its own and only forwards to the matching
     * navigation call.
     */
    override fun openDisabledFriendlyPlaces() {
        navigation.openDisabledFriendlyPlaces()
    }
}
