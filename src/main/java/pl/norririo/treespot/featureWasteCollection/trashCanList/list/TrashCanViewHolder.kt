/*
 * Fills one trash can row with its name, its distance and direction arrow (both set by shared
 * helpers), a row of icons with one per bin type, and a favourites marker. The icon row is cleared
 * and rebuilt from entity.types on every bind. The marker's visibility is set in both branches, so
 * a reused row never keeps the state left from its previous can.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.trashCan.isTrashCanInFavourites
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName
import pl.norririo.treespot.treespotCommon.baseItem.loadLocation

class TrashCanViewHolder(override val containerView: View) : BaseViewHolder<TrashCan>(containerView),
                                                        LayoutContainer {

    override fun bind(position: Int, entity: TrashCan) {

        loadItemName(entity, containerView.findViewById<TextView>(R.id.trash_can_name))
        entity.position.loadLocation(containerView.findViewById<TextView>(R.id.waste_collection_item_distance_text),
                                     containerView.findViewById<ImageView>(R.id.waste_collection_item_distance_arrow))

        // This size is computed once per bind and used as both the width and the height of every
        // type icon.
        val imageDimension = containerView.context.dip(35)
        // Holders are reused, so without this clear the icons from earlier bindings would pile up
        // next to the new ones.
        containerView.findViewById<LinearLayout>(R.id.trash_can_types).removeAllViews()
        entity.types.forEach { trashCanType ->
            val image = ImageView(containerView.context)
            image.layoutParams = LinearLayout.LayoutParams(imageDimension, imageDimension)

            // The ImageView is added even when the type has no icon, so that type still takes an
            // empty, padded slot.
            trashCanType.icon?.load(image)?.loadInto(image)

            val padding = containerView.context.dip(2)
            image.setPadding(padding, padding, padding, padding)

            containerView.findViewById<LinearLayout>(R.id.trash_can_types).addView(image)
        }

        // A null attributes value and a false result both fail the == true check, so both hide the
        // marker.
        if(entity.attributes?.isTrashCanInFavourites() == true){
            containerView.findViewById<TextView>(R.id.is_in_favourites).showView()
        }
        else{
            containerView.findViewById<TextView>(R.id.is_in_favourites).hideView()
        }
    }
}
