package pl.norririo.treespot.lukow.ui.home.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * What a home widget shows: the items the home's view model loaded for it.
 */
class RecommendedWidgetModel<T>(val items: LiveData<List<T>>)

/**
 * A row of a home widget: the item's photo and name, and a line under it.
 */
class RecommendedViewHolder<T : Named>(
    itemView: View,
    private val photo: (T) -> Photo?,
    private val subtitle: (T) -> String,
) : BaseViewHolder<T>(itemView) {

    override fun bind(position: Int, entity: T) {
        itemView.findViewById<TextView>(R.id.item_name).text = entity.name
        itemView.findViewById<TextView>(R.id.item_subtitle).text = subtitle(entity)
        val image = itemView.findViewById<ImageView>(R.id.item_image)
        photo(entity)?.load(image)?.addPlaceholder(R.drawable.no_photo)?.loadInto(image)
            ?: image.setImageResource(R.drawable.no_photo)
    }
}
