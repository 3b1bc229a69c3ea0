/*
 * Builds a GET request from the base url and the position's latitude and longitude, runs it on the
 * IO dispatcher, parses the body into Forecast with Moshi and turns the entries into Weather
 * values starting at the current time. Network errors, non-success answers and data that does not
 * fit Forecast all end as WeatherResponse.Failure.
 */
package pl.norririo.library.weatherEngineLibrary.loader

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.DateType
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * Loads the forecast for a position from the weather server at [url] (no trailing slash):
 * `GET weather/forecast?latitude=&longitude=` answers `{"forecast": [{"time": epoch ms,
 * "temperature": °C, "pressure": hPa, "windSpeed": km/h, "symbol": sky}]}` in time order.
 */
class WeatherLoader(private val url: String) {

    /**
     * withContext moves the blocking execute call off the caller's thread.
     */
    suspend fun load(position: LatLngAlt): WeatherResponse = withContext(DispatcherProvider.IO) {
        try {
            val request = Request.Builder().url(
                url.toHttpUrl().newBuilder().addPathSegments("weather/forecast")
                    .addQueryParameter("latitude", position.latitude.toString())
                    .addQueryParameter("longitude", position.longitude.toString())
                    .build()
            ).build()
            // use closes the response even when the status check throws; a non-success code
            // becomes an IOException so it reaches the same Failure branch as network errors.
            val forecast = client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Weather server answered ${response.code}")
                adapter.fromJson(response.body!!.source())!!
            }
            WeatherResponse.Loaded(toWeathers(forecast.forecast, System.currentTimeMillis()))
        } catch (e: IOException) {
            WeatherResponse.Failure(RequestFailure(e))
        } catch (e: JsonDataException) {
            WeatherResponse.Failure(RequestFailure(e))
        }
    }

    /**
     * The times from the one that holds [now] on: that one is NOW, the others get their day.
     */
    private fun toWeathers(entries: List<ForecastEntry>, now: Long): List<Weather> {
        // Needs entries in ascending time. With times 1000, 2000 and 3000, now 2500 gives index 1,
        // so the list starts at 2000 marked NOW and 3000 gets DateType.of. Now 500 gives −1, so
        // all three are kept and none is NOW. An empty list stays empty.
        val current = entries.indexOfLast { it.time <= now }
        return entries.drop(current.coerceAtLeast(0)).mapIndexed { index, entry ->
            Weather(
                time = entry.time.milliseconds,
                dateType = if (index == 0 && current >= 0) DateType.NOW else DateType.of(entry.time, now),
                pressure = entry.pressure.roundToInt(),
                windSpeed = entry.windSpeed.roundToInt(),
                temperature = entry.temperature.roundToInt(),
                symbol = entry.symbol,
            )
        }
    }

    internal class Forecast(val forecast: List<ForecastEntry>)

    internal class ForecastEntry(
        val time: Long,
        val temperature: Double,
        val pressure: Double,
        val windSpeed: Double,
        val symbol: String,
    )

    private companion object {
        val client = OkHttpClient()
        /**
         * KotlinJsonAdapterFactory matches JSON keys to constructor parameter names by reflection,
         * so renaming a field of Forecast or ForecastEntry changes the JSON it expects.
         */
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Forecast::class.java)
    }
}
