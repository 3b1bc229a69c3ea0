/*
 * Fills a place list row with a category icon, an address, an image, a name, an audio marker and
 * the distance from the last cached device location. The address, category, location and audio
 * views are nullable, and each helper does nothing when its view is absent from the layout. Every
 * show/hide choice sets both states, so recycled rows do not keep state from the entity they
 * showed before.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class PlaceViewHolder(itemView: View) : BaseViewHolder<AppPlace>(itemView) {
    private val itemImage: ImageView = itemView.findViewById(R.id.item_image)
    private val itemName: TextView = itemView.findViewById(R.id.item_name)
    private val locationView: LocationView? = itemView.findViewById(R.id.item_location_info)
    private val itemAddress: TextView? = itemView.findViewById(R.id.item_address)
    private val itemCategoryImage: ImageView? = itemView.findViewById(R.id.item_category_image)
    private val audioIcon: ImageView? = itemView.findViewById(R.id.item_audio_icon)

    override fun bind(position: Int, entity: AppPlace) {
        loadCategoryImage(entity.place)
        loadAddress(entity.address)
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
        prepareAudioIcon(entity, audioIcon)

        // Only a LocationState.Success gives a location. Any other state, or a null along the
        // chain, gives a null distance, and that null is still passed to setDistance.
        val distance = getLastCachedLocation().let { it as? LocationState.Success }
            ?.location?.toLatLngAlt()
            ?.distanceToPoint(entity.position)

        locationView?.setDistance(distance)
    }

    private fun loadAddress(address: String) {
        val itemAddress = itemAddress ?: return

        // The text is set even when the address is empty, and an empty address then hides the
        // view.
        itemAddress.text = address
        if (address.isEmpty()) {
            itemAddress.hideView()
        } else {
            itemAddress.showView()
        }
    }

    private fun loadCategoryImage(entity: Place) {
        // The early return lets the compiler treat itemCategoryImage as non-null below. The same
        // view is passed to both load and loadInto.
        itemCategoryImage ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM)
            .load(itemCategoryImage)
            .loadInto(itemCategoryImage)
    }

    private fun prepareAudioIcon(entity: AppPlace, imageView: ImageView?) {
        // A when over a Boolean covers both cases. If the row has no audio icon, the safe calls do
        // nothing.
        when(entity.hasAudio) {
            true -> imageView?.showView()
            false -> imageView?.hideView()
        }
    }
}
