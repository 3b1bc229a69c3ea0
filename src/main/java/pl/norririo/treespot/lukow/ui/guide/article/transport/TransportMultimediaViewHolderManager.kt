/*
 * Supplies the list's row holders: every item gets the same view type, and each holder wraps a
 * newly inflated row_transport_multimedia layout.
 */
package pl.norririo.treespot.lukow.ui.guide.article.transport

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.lukow.R

class TransportMultimediaViewHolderManager : ViewHolderManager<TransportMultimedia>() {

    /**
     * The constant type 0 means all rows share one layout and one holder kind, whatever the item
     * or position.
     */
    override fun getType(item: TransportMultimedia, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        layoutInflater: LayoutInflater
    ): BaseViewHolder<TransportMultimedia> {
        // With attachToRoot false, adding the row to the parent is left to the RecyclerView.
        return TransportMultimediaViewHolder(layoutInflater.inflate(R.layout.row_transport_multimedia, parent, false))
    }
}
