/*
 * Air quality load result: a Success carrying an AverageSmog, or the Error singleton.
 */
package pl.norririo.treespot.featureWeather.air

import pl.norririo.treespot.smog.models.AverageSmog

 sealed class WeatherAirQualityState {

    class Success(val data: AverageSmog) : WeatherAirQualityState()
    object Error : WeatherAirQualityState()
}
