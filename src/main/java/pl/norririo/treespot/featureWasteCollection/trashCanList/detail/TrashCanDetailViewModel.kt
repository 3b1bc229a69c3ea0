/*
 * Loads one collection point and its dates for the detail screen, and adds the point to or removes
 * it from the favourites. load moves from loading to success or error. After a success it
 * publishes the favourite flag read from the point's attributes. A favourite change works on the
 * point in the current state, so it does nothing until a load has succeeded. Its outcome shows
 * both as the lasting favourites result and as a one-off effect.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail

import android.database.SQLException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.wasteCollectionCommon.trashCan.isTrashCanInFavourites
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanDetailViewEffect
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanDetailViewState
import pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData.TrashCanFavouritesViewResult

/**
 * One collection point with its coming collections, and whether it is among the favourites.
 */
class TrashCanDetailViewModel : BaseCoroutineViewModel(), KoinComponent {

    private val repository: WasteCollectionRepository by inject()

    private val mutableViewState = MutableLiveData<TrashCanDetailViewState>()
    val viewStateLiveData: LiveData<TrashCanDetailViewState> = mutableViewState

    private val mutableViewEffect = MutableLiveData<LifecycledObject<TrashCanDetailViewEffect>>()
    val viewEffect: LiveData<LifecycledObject<TrashCanDetailViewEffect>> = mutableViewEffect

    private val mutableFavouritesViewResult = MutableLiveData<TrashCanFavouritesViewResult>()
    val favouritesViewResult: LiveData<TrashCanFavouritesViewResult> = mutableFavouritesViewResult

    /**
     * A point that is not in the database, or no id, shows the error.
     */
    fun load(id: Int?) {
        // Keeps the old state's content while marking it as loading.
        mutableViewState.value = (mutableViewState.value ?: TrashCanDetailViewState())
            .copy(showLoading = true, showError = false, showSuccess = false)
        launch {
            val trashCanWithDates = try {
                // Pairs the point with its dates. A null id or a point that isn't found gives
                // null, and so does a SQLException from either read.
                id?.let { repository.getTrashCan(it) }?.let { it to repository.getDates(it.id) }
            } catch (exception: SQLException) {
                null
            }
            // Builds a new state, so an error also clears any point shown before. With no point in
            // the state, later favourite changes do nothing.
            mutableViewState.value = trashCanWithDates?.let { (trashCan, dates) -> TrashCanDetailViewState(trashCan, showSuccess = true, dates = dates) }
                ?: TrashCanDetailViewState(showError = true)
            // Only a loaded point with attributes sets the favourites result. Otherwise the result
            // keeps its previous value, or stays unset.
            trashCanWithDates?.first?.attributes?.let { showFavourite(it.isTrashCanInFavourites()) }
        }
    }

    fun addToFavourites() = changeFavourites(add = true)

    fun removeFromFavourites() = changeFavourites(add = false)

    private fun changeFavourites(add: Boolean) {
        // With no loaded point, the call returns without any effect or feedback.
        val id = viewStateLiveData.value?.trashCan?.id ?: return
        launch {
            try {
                // Both branches run inside the same catch, so either repository call can end in
                // the error effect.
                if (add) repository.addToFavourites(id) else repository.removeFromFavourites(id)
            } catch (exception: SQLException) {
                // On failure the favourites result is left unchanged and only the error effect is
                // posted.
                return@launch mutableViewEffect.postEvent(TrashCanDetailViewEffect.ErrorWhenChangingFavourites)
            }
            // The result follows the action requested; it is not read back from the database.
            showFavourite(add)
            mutableViewEffect.postEvent(if (add) TrashCanDetailViewEffect.AddedToFavourites else TrashCanDetailViewEffect.RemovedFromFavourites)
        }
    }

    private fun showFavourite(inFavourites: Boolean) {
        mutableFavouritesViewResult.value =
            if (inFavourites) TrashCanFavouritesViewResult.InFavourites else TrashCanFavouritesViewResult.NotInFavourites
    }
}
