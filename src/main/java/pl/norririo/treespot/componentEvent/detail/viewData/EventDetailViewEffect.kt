/*
 * One-off signals for the event detail screen: opening a cumulative map with a given policy, or
 * reporting a rating, successful send or send error.
 */
package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

sealed class EventDetailViewEffect {

    class OpenCumulativeMap(val policy: CumulativeMapPolicy) : EventDetailViewEffect()

    object ItemWasRated : EventDetailViewEffect()

    object ItemSendSuccessfully : EventDetailViewEffect()

    object SendingError : EventDetailViewEffect()

}
