/*
 * Holds one transport row and shows only the image title in its item_title text view, which is
 * looked up once when the holder is created.
 */
package pl.norririo.treespot.lukow.ui.guide.article.transport

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.lukow.R

class TransportMultimediaViewHolder(itemView: View) : BaseViewHolder<TransportMultimedia>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.item_title)

    override fun bind(position: Int, entity: TransportMultimedia) {
        with(itemView) {
            title.text = entity.multimedia.title
        }
    }
}
