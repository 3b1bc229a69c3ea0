/*
 * Shows a weather list and an air-quality badge for a position taken from ApplicationSettings.
 * Both feed from a WeatherViewModel scoped to the feature_weather navigation graph. All wiring
 * happens in onViewStateRestored, after onCreateView has returned the binding root. It creates the
 * adapter before the state observer starts, because renderView pushes data into that adapter. It
 * then starts loading, hooks retry, the bottom bar, the air-quality observer and window insets,
 * and finally applies high-contrast colours when the preference is on.
 */
package pl.norririo.treespot.featureWeather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setTintColorResource
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.featureWeather.air.WeatherAirQualityState
import pl.norririo.treespot.featureWeather.databinding.FragmentWeatherBinding
import pl.norririo.treespot.featureWeather.weatherList.WeatherAdapter
import pl.norririo.treespot.smog.hexToColor
import pl.norririo.treespot.smog.models.AverageSmog

class WeatherFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentWeatherBinding.inflate(layoutInflater) }
    /**
     * Scoped to the navigation graph, so destinations in that graph share one instance and its
     * data survives while the graph stays on the back stack.
     */
    private val viewModel: WeatherViewModel by navGraphViewModels(R.id.feature_weather) { KoinViewModelFactory(null, null) }
    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This must be assigned before observing below; renderView reaches the lateinit
        // weatherAdapter, which would throw if it were still unset.
        weatherAdapter = WeatherAdapter(requireContext())
        with(viewBinding.items) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = weatherAdapter
        }

        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        // Load and retry both convert the first element of this pair, so a retry always asks for
        // the same position as the first load.
        val position = ApplicationSettings.baseCameraUpdateIngredients
        viewModel.load(position.first.toLatLngAlt())
        with(viewBinding.tryAgainButton) {
            onClick {
                viewModel.retry(position.first.toLatLngAlt())
            }
        }

        prepareBottomAppBar()
        prepareAirQuality()
        // The status-bar strip takes the top inset as its height and padding, and the list gets
        // the same top margin so it starts below that strip. The insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            with(viewBinding.statusBarBackground) {
                layoutParams.height = insets.systemWindowInsetTop
                setTopPadding(insets.systemWindowInsetTop)
            }
            viewBinding.items.layoutParams = (viewBinding.items.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }

        if (ApplicationPreferences().highContrastEnabled) {
            prepareHighContrastColors()
        }
    }

    private fun prepareHighContrastColors() {
        viewBinding.smogWidget.circleBackground.setTintColorResource(R.color.black)
        viewBinding.smogWidget.airTextView.setTextColor(requireContext().resources.getColor(R.color.white))
    }

    private fun renderView(viewState: WeatherDetailViewState) {
        // Branch order sets priority. A state with isLoading true and showError true shows the
        // spinner. An error state with a null requestFailure matches nothing, so the screen keeps
        // its previous look.
        when {
            viewState.isLoading -> showLoading()

            viewState.showError && viewState.requestFailure != null -> showError()

            viewState.showSuccess -> showSuccess(viewState.weatherList)
        }
    }

    private fun showLoading() {
        viewBinding.weatherDetailProgress.showView()
        viewBinding.errorText.hideView()
        viewBinding.tryAgainButton.hideView()
    }

    private fun showError() {
        viewBinding.weatherDetailProgress.hideView()
        viewBinding.errorText.showView()
        viewBinding.tryAgainButton.showView()
    }

    private fun showSuccess(weatherList: List<Weather>) {
        viewBinding.weatherDetailProgress.hideView()
        viewBinding.errorText.hideView()
        viewBinding.tryAgainButton.hideView()
        weatherAdapter.setData(weatherList)
    }

    private fun prepareAirQuality() {
        // Success shows and fills the smog badge; Error hides it. Nulls are skipped by
        // observeSkipNull, so the badge keeps its last state until a non-null value arrives.
        viewModel.airQualityData.observeSkipNull(viewLifecycleOwner) {
            when (it) {
                is WeatherAirQualityState.Success -> {
                    showAirQualityButton(it.data)
                }

                is WeatherAirQualityState.Error -> {
                    hideAirQualityButton()
                }
            }
        }
    }

    private fun showAirQualityButton(data: AverageSmog) {
        with(viewBinding.smogWidget) {
            root.isVisible = true
            smogValue.text = data.averageIndex.toString()
            // colorHex is converted to a colour int and used as a filter to tint the badge
            // background by index level.
            smogBackground.setColorFilter(data.colorHex.hexToColor())
            root.onClick {
                navigation.openAirQuality()
            }
        }
    }

    private fun prepareBottomAppBar() {
        with(viewBinding.bottomAppBar) {
            // Only hosts that implement DrawerMenuView open a menu; with any other context the
            // cast yields null and the click does nothing.
            setNavigationOnClickListener {
                (this@WeatherFragment.context as? DrawerMenuView)?.openMenu()
            }
            prepareColor()
        }
    }

    private fun hideAirQualityButton() {
        viewBinding.smogWidget.root.isVisible = false
    }


    /**
     * Returns the lazily inflated binding root instead of inflating from the given inflater; the
     * container is not used for inflation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Set in onViewStateRestored; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var weatherAdapter: WeatherAdapter
}
