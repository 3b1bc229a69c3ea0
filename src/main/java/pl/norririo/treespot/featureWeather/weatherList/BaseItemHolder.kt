package pl.norririo.treespot.featureWeather.weatherList

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a [BaseListAdapter], shown again for each item it gets.
 */
abstract class BaseItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onItemBind(item: T)
}
