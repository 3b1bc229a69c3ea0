/*
 * List adapter for Weather rows: each row inflates row_weather and is bound by a WeatherHolder
 * that shares the adapter's context.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

class WeatherAdapter(private val context: Context) :
    BaseListAdapter<Weather>({ weather -> }) {

    override fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<Weather> {
        // The parent is passed only for layout params, and attachToRoot is false, so attaching the
        // row is left to the list.
        val view = LayoutInflater.from(context).inflate(R.layout.row_weather, parent, false)
        return WeatherHolder(view, context)
    }
}
