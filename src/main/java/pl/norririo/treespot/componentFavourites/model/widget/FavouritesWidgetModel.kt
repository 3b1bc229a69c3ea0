/*
 * Keeps one LiveData per item id saying whether the item is a favourite. Each LiveData is created
 * on first request and filled from the repository in the given scope. toggle asks the repository
 * afresh, writes the change, then updates that same LiveData and calls the listener, so every
 * observer of the item sees the new state.
 */
package pl.norririo.treespot.componentFavourites.model.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.treespot.componentFavourites.model.FavouritesRepository
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Whether items are favourites, and the switch between the two, for a screen's favourites button.
 */
class FavouritesWidgetModel(private val repository: FavouritesRepository, private val scope: CoroutineScope) {

    /**
     * Entries are only added, so the map grows with each distinct item asked about while this
     * model lives.
     */
    private val states = mutableMapOf<ItemId, MutableLiveData<Boolean>>()

    fun isFavouriteData(itemId: ItemId): LiveData<Boolean> = stateOf(itemId)

    /**
     * Adds the item or removes it, then tells the listener which.
     */
    fun toggle(itemId: ItemId, listener: FavouritesStateListener) {
        scope.launch {
            val state = stateOf(itemId)
            if (repository.isFavourite(itemId)) {
                repository.remove(itemId)
                state.value = false
                listener.onRemoved(itemId)
            } else {
                repository.add(itemId)
                state.value = true
                listener.onAdded(itemId)
            }
        }
    }

    private fun stateOf(itemId: ItemId) = states.getOrPut(itemId) {
        MutableLiveData<Boolean>().also { data -> scope.launch { data.value = repository.isFavourite(itemId) } }
    }
}
