package pl.norririo.library.weatherEngineLibrary.loader

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * The forecast a load brought, or why it brought none.
 */
sealed class WeatherResponse {
    class Loaded(val weathers: List<Weather>) : WeatherResponse()

    class Failure(val requestFailure: RequestFailure) : WeatherResponse()
}
