/*
 * One snapshot of the start screen. The view model sets at most one of the three flags at a time.
 * The lists are filled only together with showSuccess.
 */
package pl.norririo.treespot.featureWasteCollection.intro

import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate

data class WasteCollectionIntroViewState(
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val trashCanTypes: List<TrashCanType> = emptyList(),
    val favouriteWasteCollectionDates: List<WasteCollectionDate> = emptyList(),
)
