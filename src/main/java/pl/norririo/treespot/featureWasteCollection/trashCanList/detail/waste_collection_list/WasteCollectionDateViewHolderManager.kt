/*
 * Builds the holders for the waste collection date list. Each holder gets an inflated row layout
 * and the single calendar callback passed to this manager.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail.waste_collection_list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.featureWasteCollection.R

class WasteCollectionDateViewHolderManager(private val onCalendarClick: () -> Unit)
    : ViewHolderManager<WasteCollectionDate>() {

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<WasteCollectionDate> {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // parent is still used for the layout params.
        val view = inflater.inflate(R.layout.row_waste_collection_date, parent, false)
        return WasteCollectionDateViewHolder(view, onCalendarClick)
    }

    override fun getType(item: WasteCollectionDate, position: Int): Int {
        // Every item returns 0, so the list has a single view type and one kind of holder.
        return 0
    }
}
