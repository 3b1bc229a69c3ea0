/*
 * Shows trips as row_thumbnail tiles: the manager inflates that layout and makes a
 * ThumbnailTripViewHolder, whose bind fills in the photo and the name.
 */
package pl.norririo.treespot.guideUi.trip.recommended

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * Trips as small tiles: photo and name.
 */
class ThumbnailTripViewHolderManager : SimpleResHolderManager<AppTrip>(R.layout.row_thumbnail, ::ThumbnailTripViewHolder)

class ThumbnailTripViewHolder(itemView: View) : BaseViewHolder<AppTrip>(itemView) {
    override fun bind(position: Int, entity: AppTrip) {
        // The views are looked up on every bind; a layout without item_image simply shows no
        // photo.
        loadItemImage(entity, itemView.findViewById(R.id.item_image))
        loadItemName(entity, itemView.findViewById<TextView>(R.id.item_name))
    }
}
