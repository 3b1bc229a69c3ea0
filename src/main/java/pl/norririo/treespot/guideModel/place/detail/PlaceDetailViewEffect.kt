/*
 * One-off actions for the place detail screen: open the cumulative map with a policy, or report a
 * rating or a sending outcome.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

sealed class PlaceDetailViewEffect {
    class OpenCumulativeMap(val policy: CumulativeMapPolicy) : PlaceDetailViewEffect()

    object ItemWasRated : PlaceDetailViewEffect()

    object ItemSendSuccessfully : PlaceDetailViewEffect()

    object SendingError : PlaceDetailViewEffect()
}
