/*
 * Fills one event row in a list with the event's category image, main image, start date, name and
 * rating. The list calls bind for each position, and bind hands each view to a small helper or
 * sets it directly. The date and category helpers look their views up as optional, so layouts that
 * lack those views still bind. The rating view is shown or hidden on every bind, so a reused row
 * matches the event it now shows.
 */
package pl.norririo.treespot.componentEvent.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonUi.rating.RatingView
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage

class EventViewHolder(itemView: View) : BaseViewHolder<AppEvent>(itemView) {

    /**
     * Each call rewrites the name, main image and rating, so a recycled holder keeps none of the
     * values it showed for an earlier event.
     */
    override fun bind(position: Int, entity: AppEvent) {
        loadCategoryImage(itemView, entity)
        loadItemImage(
            entity,
            itemView.findViewById<ImageView>(R.id.item_image),
            AppConstants.noPhoto,
            ApplicationSettings.photoSize
        )
        loadStartDate(entity)
        itemView.findViewById<TextView>(R.id.item_name).text = entity.name

        val rating = entity.rating
        if (rating != null) {
            // Shown again, as a recycled holder may have hidden it for an event without a rating.
            itemView.findViewById<RatingView>(R.id.rating_view)?.apply {
                showView()
                setRating(rating)
            }
        } else {
            // Hiding the rating here keeps a recycled row from showing an earlier event's stars; a
            // layout without the view is skipped.
            itemView.findViewById<RatingView>(R.id.rating_view)?.hideView()
        }
    }

    /**
     * The safe call lets rows without item_date bind; the text comes from createTimeString on the
     * wrapped event.
     */
    private fun loadStartDate(event: AppEvent) {
        val startDateView = itemView.findViewById<AppCompatTextView>(R.id.item_date)
        startDateView?.text = event.event.createTimeString()
    }

    private fun loadCategoryImage(root: View, entity: AppEvent) {
        // Returns before any photo request when the layout has no category image view.
        if (root.findViewById<ImageView>(R.id.item_category_image) == null) return
        val categoryPhoto = entity.event.getCategoryPhoto(ImageSize.MEDIUM)
        categoryPhoto.load(root.findViewById<ImageView>(R.id.item_category_image))
            .loadInto(root.findViewById<ImageView>(R.id.item_category_image))
    }
}
