/*
 * Koin definition that builds a WeatherViewModel, taking its WeatherLoader and SmogProvider from
 * the calling scope and ignoring the parameters.
 */
package pl.norririo.treespot.featureWeather.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.library.weatherEngineLibrary.loader.WeatherLoader
import pl.norririo.treespot.featureWeather.WeatherViewModel
import pl.norririo.treespot.smog.provider.SmogProvider

internal object WeatherViewModelFactory :
    (Scope, ParametersHolder) -> WeatherViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherViewModel {
        // Both dependencies must be registered in the scope, or get throws.
        return WeatherViewModel(scope.get<WeatherLoader>(), scope.get<SmogProvider>())
    }
}
