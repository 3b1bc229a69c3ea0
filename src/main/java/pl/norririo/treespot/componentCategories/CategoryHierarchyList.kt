/*
 * Shows the category hierarchy as an expandable list: parent rows come from row_category_parent,
 * and each child row is a check box bound to a CheckableCategoryChild. setCategories wraps each
 * Category.Parent in a CategoryHierarchyViewParent. The check boxes write straight into those
 * wrappers, and checkedCategoryIds reads them back, so the adapter's parents hold all the checked
 * state. clear unchecks every child and redraws every row.
 */
package pl.norririo.treespot.componentCategories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * The category tree with a check box at each category, to narrow a list to the chosen ones.
 */
class CategoryHierarchyList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * The constructor argument tells the adapter how to reach each parent's child list.
     */
    private val hierarchyAdapter = object : BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>({ it.children }) {
        override fun createParentViewHolder(parent: ViewGroup) =
            CategoryParentViewHolder(inflate(R.layout.row_category_parent, parent)).also { it.itemAdapter = this }

        override fun createChildViewHolder(parent: ViewGroup) = object : BaseChildViewHolder<CheckableCategoryChild>(inflate(R.layout.row_category_child, parent)) {
            override fun bind(position: Int, child: CheckableCategoryChild) = with(itemView as CheckBox) {
                // The listener is removed before isChecked is set. Otherwise a recycled row's old
                // listener would fire and write this child's state into the child it was bound to
                // before.
                setOnCheckedChangeListener(null)
                text = child.category.name
                isChecked = child.isChecked
                setOnCheckedChangeListener { _, checked ->
                    child.isChecked = checked
                    // The parent row is refreshed in a post rather than at once, since
                    // RecyclerView rejects adapter notifications while it is computing a layout or
                    // scrolling. The parent's own checked state is derived from all of its
                    // children.
                    post { notifyParentChanged(parents.indexOfFirst { child in it.children }) }
                }
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = hierarchyAdapter
    }

    fun setCategories(categories: List<Category.Parent>) {
        // Each call builds new wrappers, so checks made on earlier categories are not carried
        // over.
        hierarchyAdapter.parents = categories.map(::CategoryHierarchyViewParent)
    }

    /**
     * Example: two parents, the first with children 1 and 2 and the second with child 3; with 2
     * and 3 checked this gives [2, 3], in parent order and then child order.
     */
    val checkedCategoryIds: List<Int>
        get() = hierarchyAdapter.parents.flatMap { it.children }.filter { it.isChecked }.map { it.category.id }

    fun clear() {
        hierarchyAdapter.parents.forEach { it.setIsCheckedForAll(false) }
        // A full refresh is needed because both the child boxes and the parent rows change.
        hierarchyAdapter.notifyDataSetChanged()
    }

    private fun inflate(layout: Int, parent: ViewGroup) = LayoutInflater.from(context).inflate(layout, parent, false)
}
