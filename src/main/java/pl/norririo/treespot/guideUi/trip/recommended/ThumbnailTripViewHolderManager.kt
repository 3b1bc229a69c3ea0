package pl.norririo.treespot.guideUi.trip.recommended

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * Trips as small tiles: photo and name.
 */
class ThumbnailTripViewHolderManager : ViewHolderManager<AppTrip>() {
    override fun getType(item: AppTrip, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater) =
        ThumbnailTripViewHolder(layoutInflater.inflate(R.layout.row_thumbnail, parent, false))
}

class ThumbnailTripViewHolder(itemView: View) : BaseViewHolder<AppTrip>(itemView) {
    override fun bind(position: Int, entity: AppTrip) {
        loadItemImage(entity, itemView.findViewById(R.id.item_image))
        loadItemName(entity, itemView.findViewById<TextView>(R.id.item_name))
    }
}
