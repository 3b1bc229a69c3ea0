package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * A category's row: checking it tells the list, which shows its parent again.
 */
class CategoryChildViewHolder(itemView: View, private val onChanged: (parentPosition: Int) -> Unit) :
    BaseChildViewHolder<CheckableCategoryChild>(itemView) {

    override fun bind(parentPosition: Int, child: CheckableCategoryChild) {
        (itemView as CheckBox).apply {
            setOnCheckedChangeListener(null)
            text = child.category.name
            isChecked = child.isChecked
            setOnCheckedChangeListener { _, isChecked ->
                child.isChecked = isChecked
                onChanged(parentPosition)
            }
        }
    }
}
