/*
 * Generic adapter that holds one list reference. Subclasses only create holders. The base binds
 * each item and connects the row click to the callback given at construction.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of items, one holder each; a row's click reports its item.
 */
abstract class BaseListAdapter<T>(private val onClick: (T) -> Unit) : RecyclerView.Adapter<BaseItemHolder<T>>() {

    private var items: List<T> = emptyList()

    abstract fun createBaseItemHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T>

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<T>) {
        // Replaces the list whole and redraws every row; nothing is compared item by item.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createBaseItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseItemHolder<T>, position: Int) {
        val item = items[position]
        holder.onItemBind(item)
        // The listener is set again on every bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
