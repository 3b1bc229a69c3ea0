/*
 * Drives a weather detail screen from two sources. Weather loads send a Loading result and then
 * the loader's outcome into a conflated channel. A scan started in init folds each result into the
 * previous view state and publishes it on the mediator live data. Load also reads the average smog
 * on the IO dispatcher and posts an air quality state. Load runs its work through the logging
 * block under a fixed key, while retry calls startLoading directly.
 */
package pl.norririo.treespot.featureWeather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.flow.asFlow
import pl.norririo.library.mvvm.architecture.flow.scanMapFlow
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.state.ResponseModel
import pl.norririo.library.weatherEngineLibrary.loader.WeatherLoader
import pl.norririo.library.weatherEngineLibrary.loader.WeatherResponse
import pl.norririo.treespot.featureWeather.air.WeatherAirQualityState
import pl.norririo.treespot.smog.provider.SmogProvider

internal class WeatherViewModel(
    private val weatherLoader: WeatherLoader,
    private val smogProvider: SmogProvider
) : BaseCoroutineViewModel() {
    private val block = LoggingFunctionBlock()

    private val mutableViewStateLiveData = MediatorLiveData<WeatherDetailViewState>()
    val viewStateLiveData: LiveData<WeatherDetailViewState> = mutableViewStateLiveData

    private val mutableAirQualityData = MutableLiveData<WeatherAirQualityState>()
    val airQualityData: LiveData<WeatherAirQualityState> = mutableAirQualityData

    /**
     * Conflated, so an unconsumed result is replaced by the next one; a Loading can be skipped if
     * the loader answers first.
     */
    private val mutableResultData = Channel<WeatherDetailViewResult>(Channel.CONFLATED)

    init {
        launch {
            // Seeds the fold with an empty WeatherDetailViewState and runs for the life of the
            // view model's coroutine scope.
            mutableViewStateLiveData.scanMapFlow(
                WeatherDetailViewState(),
                mutableResultData.asFlow(),
                ::mapResultToViewState
            )
        }
    }

    /**
     * Delegates to the result's toViewState with the last state, so each new state is built from
     * the one before it.
     */
    private fun mapResultToViewState(
        lastState: WeatherDetailViewState,
        result: WeatherDetailViewResult
    ): WeatherDetailViewState = result.toViewState(lastState)

    /**
     * Starts a fresh load on every call, with no once-only guard.
     */
    fun retry(position: LatLngAlt?) {
        startLoading(position)
    }

    fun load(position: LatLngAlt?) {
        block.executeOnce("loadWeatherDetail") {
            startLoading(position)
            launch(DispatcherProvider.IO) {
                // A smog response that is neither Success nor Failure posts nothing, leaving
                // airQualityData unchanged.
                val avarageSmog = smogProvider.avarageSmog
                if (avarageSmog is ResponseModel.Success) {
                    mutableAirQualityData.postValue(WeatherAirQualityState.Success(avarageSmog.data))
                } else if (avarageSmog is ResponseModel.Failure) {
                    mutableAirQualityData.postValue(WeatherAirQualityState.Error)
                }
            }
        }
    }

    private fun startLoading(position: LatLngAlt?) {
        launch {
            try {
                mutableResultData.send(WeatherDetailViewResult.Loading)
                // A null position throws here after Loading was already sent, and the catch below
                // turns it into a Failure.
                when (val response = weatherLoader.load(position!!)) {
                    is WeatherResponse.Loaded -> mutableResultData.send(
                        WeatherDetailViewResult.WeatherLoaded(
                            response.weathers
                        )
                    )
                    is WeatherResponse.Failure -> mutableResultData.send(
                        WeatherDetailViewResult.Failure(
                            response.requestFailure
                        )
                    )
                }
            } catch (t: Throwable) {
                mutableResultData.send(WeatherDetailViewResult.Failure(RequestFailure(t)))
            }
        }
    }
}
