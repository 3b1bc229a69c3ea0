package pl.norririo.treespot.featureWeather.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.library.weatherEngineLibrary.loader.WeatherLoader
import pl.norririo.treespot.smog.provider.SmogProvider

/**
 * Weather and air quality: the forecast loader and the air quality provider, both of the weather
 * server, and the view model of the forecast screens.
 */
object WeatherModule {

    /**
     * The weather and air quality server; a var, so runs and tests can point the app at another
     * one. No trailing slash.
     */
    var serverUrl = "https://weather.lukow.example"

    val module = module {
        single { WeatherLoader(serverUrl) }
        single { SmogProvider(serverUrl) }
        viewModel(definition = WeatherViewModelFactory)
    }
}
