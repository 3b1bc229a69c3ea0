package pl.norririo.library.weatherEngineLibrary

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.time.Duration

/**
 * The forecast for one time: [time] counts from the epoch; pressure in hPa, wind speed in km/h,
 * temperature in °C; [symbol] names the sky (clear, clouds, rain, snow).
 */
class Weather(
    val time: Duration,
    val dateType: DateType,
    val pressure: Int,
    val windSpeed: Int,
    val temperature: Int,
    private val symbol: String,
) {
    /**
     * The picture of the sky, or null for a sky that has none.
     */
    fun getIcon(context: Context): Drawable? = icons[symbol]?.let { ContextCompat.getDrawable(context, it) }

    private companion object {
        val icons = mapOf(
            "clear" to R.drawable.weather_clear,
            "clouds" to R.drawable.weather_clouds,
            "rain" to R.drawable.weather_rain,
            "snow" to R.drawable.weather_snow,
        )
    }
}
