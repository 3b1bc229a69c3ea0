/*
 * A RecyclerView that must be initialized before use. initialize sets the layout manager, attaches
 * an optional snap helper and installs a ListAdapter whose row types and holders come from the
 * given ViewHolderManager. A list submitted before initialize is dropped, because the adapter is
 * still null. Diffing matches items by equalsById when both are IdentifiableEntity and otherwise
 * by equality, and it compares contents by equality.
 */
package pl.norririo.library.lists.recyclerView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * A list whose rows its view holder manager makes; a row's click reports the row's item.
 */
open class BaseRecyclerView<T>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var rowClickListener: ((T) -> Unit)? = null
    private var listAdapter: ListAdapter<T, BaseViewHolder<T>>? = null

    fun initialize(viewHolderManager: ViewHolderManager<T>, layoutManager: LayoutManager, snapHelper: SnapHelper? = null) {
        this.layoutManager = layoutManager
        snapHelper?.attachToRecyclerView(this)
        listAdapter = object : ListAdapter<T, BaseViewHolder<T>>(Diff<T>()) {
            override fun getItemViewType(position: Int) = viewHolderManager.getType(getItem(position), position)

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                viewHolderManager.createViewHolder(viewType, parent, LayoutInflater.from(parent.context))

            override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
                val item = getItem(position)
                holder.bind(position, item)
                // The click listener is read at click time, so one set after binding still
                // applies. The item itself is captured at bind time.
                holder.itemView.setOnClickListener { rowClickListener?.invoke(item) }
            }
        }.also { adapter = it }
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        rowClickListener = listener
    }

    fun submitList(list: List<T>) {
        // A copy is submitted, so later changes to the caller's list cannot alter what the differ
        // compares against.
        listAdapter?.submitList(list.toList())
    }

    private class Diff<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
            (oldItem as? IdentifiableEntity)?.let { newItem is IdentifiableEntity && it.equalsById(newItem) } ?: (oldItem == newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
    }
}
