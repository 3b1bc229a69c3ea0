package pl.norririo.library.lists.recyclerView.expandable

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row with rows of its own under it.
 */
interface ExpandableParent<C> {
    val children: List<C>
}

abstract class BaseParentViewHolder<P, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * [position] is the parent's place among the parents.
     */
    abstract fun bind(position: Int, parent: P)
}

abstract class BaseChildViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * [parentPosition] is the place of the child's parent among the parents.
     */
    abstract fun bind(parentPosition: Int, child: C)
}

/**
 * Shows each parent with its children under it.
 */
abstract class BaseExpandableRecyclerAdapter<P : ExpandableParent<C>, C> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row as its parent's place and its place among the parent's children, -1 for the parent.
     */
    private var rows: List<Pair<Int, Int>> = emptyList()

    var parents: List<P> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            rows = value.flatMapIndexed { index, parent -> listOf(index to -1) + parent.children.indices.map { index to it } }
            notifyDataSetChanged()
        }

    abstract fun createParentViewHolder(parent: ViewGroup): BaseParentViewHolder<P, C>

    abstract fun createChildViewHolder(parent: ViewGroup): BaseChildViewHolder<C>

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].second < 0) PARENT else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PARENT) createParentViewHolder(parent) else createChildViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (parentPosition, childPosition) = rows[position]
        val parent = parents[parentPosition]
        if (childPosition < 0) {
            (holder as BaseParentViewHolder<P, C>).bind(parentPosition, parent)
        } else {
            (holder as BaseChildViewHolder<C>).bind(parentPosition, parent.children[childPosition])
        }
    }

    /**
     * Shows the parent's row and its children's rows again.
     */
    fun notifyParentChanged(parentPosition: Int) =
        notifyItemRangeChanged(rows.indexOf(parentPosition to -1), parents[parentPosition].children.size + 1)

    private companion object {
        const val PARENT = 0
        const val CHILD = 1
    }
}
