/*
 * Called after a toggle to say which way an item's favourite state changed.
 */
package pl.norririo.treespot.componentFavourites.model.widget

import pl.norririo.treespot.guideCommon.item.ItemId

interface FavouritesStateListener {
    fun onAdded(itemId: ItemId)

    fun onRemoved(itemId: ItemId)
}
