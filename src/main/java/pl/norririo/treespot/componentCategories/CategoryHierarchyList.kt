package pl.norririo.treespot.componentCategories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * Categories under their parents, to check the ones a list is narrowed to; checking a parent
 * checks its children.
 */
class CategoryHierarchyList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val hierarchyAdapter = object : BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>() {
        override fun createParentViewHolder(parent: ViewGroup) =
            CategoryParentViewHolder(inflate(R.layout.row_category_parent, parent)).also { it.itemAdapter = this }

        override fun createChildViewHolder(parent: ViewGroup) =
            CategoryChildViewHolder(inflate(R.layout.row_category_child, parent), ::notifyParentChanged)
    }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = hierarchyAdapter
        isNestedScrollingEnabled = false
    }

    val checkedCategoryIds: List<Int>
        get() = hierarchyAdapter.parents.flatMap { it.children }.filter { it.isChecked }.map { it.category.id }

    fun setCategories(categories: List<Category.Parent>, checkedIds: Collection<Int>) {
        hierarchyAdapter.parents = categories.map { parent ->
            CategoryHierarchyViewParent(parent, parent.children.map { CheckableCategoryChild(it, it.id in checkedIds) })
        }
    }

    private fun inflate(layout: Int, parent: ViewGroup) = LayoutInflater.from(context).inflate(layout, parent, false)
}
