/*
 * Flattens a list of parents and their children into adapter rows. Each row is a pair of parent
 * index and child index, and a child index of -1 marks the parent's own row. Setting parents
 * redraws everything, and row type, holder choice and binding all read these pairs. The rows are
 * recomputed from childrenOf on every access, so its result must stay stable between calls.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseParentViewHolder<P, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, parent: P)
}

abstract class BaseChildViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, child: C)
}

/**
 * A list of parents, each followed by its children; a parent's position counts parents only.
 */
abstract class BaseExpandableRecyclerAdapter<P, C>(private val childrenOf: (P) -> List<C>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var parents: List<P> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * For example, parent A with two children and parent B with none give (0,-1), (0,0), (0,1) and
     * (1,-1), which is four rows.
     */
    private val rows: List<Pair<Int, Int>>
        get() = parents.flatMapIndexed { parent, item -> listOf(parent to -1) + childrenOf(item).indices.map { parent to it } }

    abstract fun createParentViewHolder(parent: ViewGroup): BaseParentViewHolder<P, C>

    abstract fun createChildViewHolder(parent: ViewGroup): BaseChildViewHolder<C>

    /**
     * Draws the parent and its children again, after a change of the parent.
     */
    fun notifyParentChanged(parentPosition: Int) {
        val first = rows.indexOf(parentPosition to -1)
        // The range covers the parent row and its children; for A in the example above, that is
        // rows 0 to 2.
        notifyItemRangeChanged(first, 1 + childrenOf(parents[parentPosition]).size)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].second < 0) PARENT else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PARENT) createParentViewHolder(parent) else createChildViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (parent, child) = rows[position]
        // A child holder is bound with its index within its parent, not with its row position.
        if (child < 0) {
            (holder as BaseParentViewHolder<P, C>).bind(parent, parents[parent])
        } else {
            (holder as BaseChildViewHolder<C>).bind(child, childrenOf(parents[parent])[child])
        }
    }

    private companion object {
        const val PARENT = 0
        const val CHILD = 1
    }
}
