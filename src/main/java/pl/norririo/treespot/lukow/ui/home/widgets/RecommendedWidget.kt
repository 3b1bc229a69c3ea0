package pl.norririo.treespot.lukow.ui.home.widgets

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * What a home widget shows: the items the home's view model loaded for it.
 */
class RecommendedWidgetModel<T>(val items: LiveData<List<T>>) {

    /**
     * Shows the items as a horizontal row of the list, with the subtitle under each name; the
     * widget shows only while there are items. A row opens its item, "more" all of them.
     */
    fun showIn(
        owner: LifecycleOwner,
        widget: View,
        list: BaseRecyclerView<T>,
        more: View,
        row: (View) -> BaseViewHolder<T>,
        open: (T) -> Unit,
        openAll: () -> Unit,
    ) {
        list.initialize(SimpleResHolderManager(R.layout.row_recommended, row), LinearLayoutManager(widget.context, LinearLayoutManager.HORIZONTAL, false))
        list.onRowClickedListener(open)
        more.onClick { openAll() }
        items.observeSkipNull(owner) { items ->
            widget.setVisibilityBoolean(items.isNotEmpty())
            list.submitList(items.toMutableList())
        }
    }
}

/**
 * A row of a home widget: the item's photo and name, and a line under it.
 */
class RecommendedViewHolder<T>(
    itemView: View,
    private val subtitle: (T) -> String,
) : BaseViewHolder<T>(itemView) where T : Named, T : Photographed {

    override fun bind(position: Int, entity: T) {
        itemView.findViewById<TextView>(R.id.item_name).text = entity.name
        itemView.findViewById<TextView>(R.id.item_subtitle).text = subtitle(entity)
        loadItemImage(entity, itemView.findViewById(R.id.item_image))
    }
}
