/*
 * Connects a FavouritesView to a FavouritesWidgetModel for one item. Once startListening is
 * called, the button follows the item's LiveData while the owner is active, and each tap toggles
 * the item and reports the change to the listener.
 */
package pl.norririo.treespot.componentFavourites.ui

import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Joins a favourites button to the item it switches.
 */
class FavouritesWidget(
    private val view: FavouritesView,
    private val model: FavouritesWidgetModel,
    private val itemId: ItemId,
    private val listener: FavouritesStateListener,
) {
    fun startListening(owner: LifecycleOwner) {
        model.isFavouriteData(itemId).observe(owner, view::setFavourite)
        view.onClick { model.toggle(itemId, listener) }
    }
}
