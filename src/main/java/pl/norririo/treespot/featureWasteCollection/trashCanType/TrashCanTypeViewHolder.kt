/*
 * Fills one trash can type row with an optional icon and the type's name. The image view is shown
 * and loaded only when the type has an icon. Otherwise it is hidden, so a reused row does not show
 * an icon left from an earlier type.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanType

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class TrashCanTypeViewHolder(override val containerView: View) : BaseViewHolder<TrashCanType>(containerView),
                                                         LayoutContainer {

    override fun bind(position: Int, entity: TrashCanType) {

        if(entity.icon != null){
            containerView.findViewById<ImageView>(R.id.trash_can_type_image).showView()
            // icon is read again here, so the safe call stays even after the null check. A null
            // result from load skips loadInto.
            entity.icon?.load(containerView.findViewById<ImageView>(R.id.trash_can_type_image))
                ?.loadInto(containerView.findViewById<ImageView>(R.id.trash_can_type_image))
        }
        else{
            containerView.findViewById<ImageView>(R.id.trash_can_type_image).hideView()
        }

        // The name is set whether or not there is an icon.
        loadItemName(entity, containerView.findViewById<TextView>(R.id.trash_can_type_name))
    }
}
