package pl.norririo.treespot.featureWeather

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * What the forecast screens show: loading, the error of the last load, or its forecast.
 */
data class WeatherDetailViewState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val showSuccess: Boolean = false,
    val weatherList: List<Weather> = emptyList(),
)
