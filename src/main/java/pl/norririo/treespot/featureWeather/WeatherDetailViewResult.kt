/*
 * Each result turns the previous state into the next one. Loading only raises its flag, so an
 * earlier forecast or error stays visible. A loaded list or a failure builds a whole new state,
 * which clears the loading flag and the other outcome.
 */
package pl.norririo.treespot.featureWeather

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * A step of a forecast load; loading keeps what the last state shows, an outcome replaces it.
 */
sealed class WeatherDetailViewResult : ViewResult<WeatherDetailViewState> {

    object Loading : WeatherDetailViewResult() {
        override fun toViewState(oldState: WeatherDetailViewState) = oldState.copy(isLoading = true)
    }

    /**
     * An empty list still counts as success.
     */
    class WeatherLoaded(private val weathers: List<Weather>) : WeatherDetailViewResult() {
        override fun toViewState(oldState: WeatherDetailViewState) =
            WeatherDetailViewState(showSuccess = true, weatherList = weathers)
    }

    class Failure(private val requestFailure: RequestFailure) : WeatherDetailViewResult() {
        override fun toViewState(oldState: WeatherDetailViewState) =
            WeatherDetailViewState(showError = true, requestFailure = requestFailure)
    }
}
