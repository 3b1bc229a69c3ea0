/*
 * Binds one WasteType to a list row: it shows and loads the item's icon into the row's ImageView
 * when the entity has one, and hides that ImageView otherwise. The name is always written through
 * the shared loadItemName helper.
 */
package pl.norririo.treespot.featureWasteCollection.wasteType.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import kotlinx.android.extensions.LayoutContainer

import pl.norririo.framework.wasteCollectionCommon.wasteType.WasteType
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class WasteTypeViewHolder(override val containerView: View) : BaseViewHolder<WasteType>(containerView),
    LayoutContainer {

    override fun bind(position: Int, entity: WasteType) {
        with(containerView) {
            // The icon view is hidden or shown on every bind, so a recycled row never keeps the
            // visibility left by an earlier item.
            if (entity.icon != null) {
                findViewById<ImageView>(R.id.waste_type_icon).showView()

                // The icon is read again with ?. because a property declared in another module
                // cannot be smart-cast after the null check above.
                entity.icon?.load(findViewById<ImageView>(R.id.waste_type_icon))
                    ?.loadInto(findViewById<ImageView>(R.id.waste_type_icon))

            } else {
                findViewById<ImageView>(R.id.waste_type_icon).hideView()
            }
            loadItemName(entity, findViewById<TextView>(R.id.waste_type_name))
        }
    }

}
