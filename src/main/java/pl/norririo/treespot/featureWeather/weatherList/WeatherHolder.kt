/*
 * Fills one weather row with a clock time, a day label, an icon, wind, pressure and temperature
 * from a Weather item. The day label depends on item.dateType, and the NOW case also replaces the
 * item's time with the current clock time. Numbers go through formatted string resources, using
 * the context that WeatherAdapter passes in.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.weatherEngineLibrary.DateType
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

class WeatherHolder(override val containerView: View, val context: Context) :
    BaseItemHolder<Weather>(containerView), LayoutContainer {

    override fun onItemBind(item: Weather) {
        // item.time is a Duration, and Date reads its milliseconds as time since the epoch; both
        // formatters below use the default locale and time zone.
        val date = Date(item.time.inWholeMilliseconds)
        // Views are looked up again on every bind rather than cached in the holder.
        val timeView = containerView.findViewById<TextView>(R.id.time)
        val day = containerView.findViewById<TextView>(R.id.day)
        val icon = containerView.findViewById<ImageView>(R.id.icon)
        val wind = containerView.findViewById<TextView>(R.id.wind)
        val pressure = containerView.findViewById<TextView>(R.id.pressure)
        val temperature = containerView.findViewById<TextView>(R.id.temperature)

        val timeSimpleDateFormat = SimpleDateFormat("HH:mm")
        timeView.text = timeSimpleDateFormat.format(date)

        // The relative day types are capitalized after being loaded from resources; other days
        // show their date.
        when (item.dateType) {
            DateType.NOW -> {
                day.setText(R.string.weather_lib_now)
                // Overwrites the HH:mm set above, so a NOW row shows the current clock time, e.g.
                // 14:05, not the forecast time.
                timeView.text = timeSimpleDateFormat.format(Date())
                day.text = day.text.toString().capitalize()
            }
            DateType.TODAY -> {
                day.setText(R.string.weather_lib_today)
                day.text = day.text.toString().capitalize()
            }
            DateType.TOMORROW -> {
                day.setText(R.string.weather_lib_tomorrow)
                day.text = day.text.toString().capitalize()
            }
            DateType.THE_DAY_AFTER_TOMORROW -> {
                day.setText(R.string.weather_lib_the_day_after_tommorow)
                day.text = day.text.toString().capitalize()
            }
            // For example, 3 March renders as 03 Mar in an English locale.
            DateType.OTHER -> day.text = SimpleDateFormat("dd MMM").format(date)
        }

        pressure.text = context.getString(R.string.weather_lib_pressure, item.pressure)
        wind.text = context.getString(R.string.weather_lib_km_h, item.windSpeed)
        temperature.text = context.getString(R.string.weather_lib_temperature, item.temperature)
        icon.setImageDrawable(item.getIcon(context))
    }
}
