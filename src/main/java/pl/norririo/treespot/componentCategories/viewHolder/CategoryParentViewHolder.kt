/*
 * Binds one parent row of an expandable category list by showing the category name, icon and
 * checked state. The checkbox listener then pushes any toggle down to the parent's children and
 * asks the adapter to redraw that row. The listener is swapped out around the state restore, so
 * rebinding a recycled holder doesn't fire it.
 */
package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryParentViewHolder(itemView: View): BaseParentViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>(itemView) {

    /**
     * Assigned from outside after construction; while it is null, toggles still update the model,
     * but no redraw is requested.
     */
    var itemAdapter: BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>? = null

    override fun bind(position: Int, parent: CategoryHierarchyViewParent) {
        val category = parent.parentCategory
        itemView.findViewById<TextView>(R.id.category_parent_name).text = category.name

        // Detach the old listener so restoring the checked state below doesn't trigger it
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.apply {
            setOnCheckedChangeListener(null)
        }

        // The spoken label pairs the localized word for category with the name, so screen readers
        // announce which category the checkbox controls.
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.contentDescription = itemView.context.getString(R.string.category) + " " + category.name

        val photo = parent.photo
        photo.load(itemView.findViewById<ImageView>(R.id.category_parent_icon)).loadInto(itemView.findViewById<ImageView>(R.id.category_parent_icon))

        // This sits between clearing the old listener and attaching the new one, so setting the
        // bound state doesn't count as a user toggle.
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.isChecked = parent.isChecked

        // The lambda captures this bind's position and parent, so each rebind replaces it with one
        // that targets the newly bound row.
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.setOnCheckedChangeListener { _, isChecked ->
            parent.setIsCheckedForAll(isChecked)
            itemAdapter?.notifyParentChanged(position)
        }

    }
}
