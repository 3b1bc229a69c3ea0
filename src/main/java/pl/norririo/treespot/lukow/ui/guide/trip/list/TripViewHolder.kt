/*
 * Binds one AppTrip to a list row. The photo and name go through shared item helpers, the trip's
 * small category photo goes into its own image view, and the trip summary is filled through the
 * binding of the included info layout.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideUi.databinding.RowTripInfoDetailBinding
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.guideUi.trip.showTripInfo
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * A trip's row: its photo, name, category icon, duration and length.
 */
class TripViewHolder(itemView: View) : BaseViewHolder<AppTrip>(itemView) {
    /**
     * Looked up once per holder, like the info binding below, so each rebind reuses the same views
     * instead of searching the row again.
     */
    private val categoryImage: ImageView = itemView.findViewById(R.id.item_category_image)
    private val info = RowTripInfoDetailBinding.bind(itemView.findViewById(R.id.item_trip_info_layout))

    override fun bind(position: Int, entity: AppTrip) {
        loadItemImage(entity, itemView.findViewById(R.id.item_image))
        loadItemName(entity, itemView.findViewById<TextView>(R.id.item_name))
        // Takes the category photo at SMALL size; the same view is passed both to build the load
        // and as its target.
        entity.trip.getCategoryPhoto(ImageSize.SMALL).load(categoryImage).loadInto(categoryImage)
        info.showTripInfo(entity.trip)
    }
}
