/*
 * The detail screen's snapshot. trashCan and dates are filled only on success, so trashCan is null
 * before the first successful load and after an error.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.detail.viewData

import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate

data class TrashCanDetailViewState(
    val trashCan: TrashCan? = null,
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val dates: List<WasteCollectionDate> = emptyList(),
)
