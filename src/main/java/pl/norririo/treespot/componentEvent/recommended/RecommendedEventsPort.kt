package pl.norririo.treespot.componentEvent.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Where the recommended events lead.
 */
interface RecommendedEventsPort {
    fun startEventDetail(itemId: ItemId)
    fun openEvents()
}
