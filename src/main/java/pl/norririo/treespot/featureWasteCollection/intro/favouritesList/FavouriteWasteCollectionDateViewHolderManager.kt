/*
 * Row binding for the favourite collections list. The manager pairs the row layout with the
 * holder. The holder fills in the point name, the can type name, the day and the icon for each
 * date.
 */
package pl.norririo.treespot.featureWasteCollection.intro.favouritesList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.featureWasteCollection.R

/**
 * Passes the holder constructor as a factory, so each inflated row gets its own holder.
 */
class FavouriteWasteCollectionDateViewHolderManager : SimpleResHolderManager<WasteCollectionDate>(R.layout.row_favourite_waste_collection_date, ::FavouriteWasteCollectionDateViewHolder)

/**
 * The next collection of one can type at a favourite point: the point, the type and the day.
 */
class FavouriteWasteCollectionDateViewHolder(itemView: View) : BaseViewHolder<WasteCollectionDate>(itemView) {

    override fun bind(position: Int, entity: WasteCollectionDate) {
        itemView.findViewById<TextView>(R.id.favourite_date_trash_can_name).text = entity.trashCan.name
        itemView.findViewById<TextView>(R.id.favourite_date_type_name).text = entity.trashCanType.name
        // Shows only the day and month, so 5 March appears as 05.03 and the year is left out. The
        // formatter is built on each bind with the default locale.
        itemView.findViewById<TextView>(R.id.favourite_date).text = entity.date.toDefaultString(SimpleDateFormat("dd.MM"))
        val image = itemView.findViewById<ImageView>(R.id.favourite_date_image)
        // A type without an icon skips loading and leaves the image view untouched.
        entity.trashCanType.icon?.load(image)?.loadInto(image)
    }
}
