/*
 * Callbacks the scanner's host implements, one for each outcome of a scanned code: an unknown
 * code, a missing camera permission, one of four item details, or a website.
 */
package pl.norririo.treespot.guideCommon.qr

import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * Where a scanned code leads.
 */
interface TreespotQrListener {
    fun unknownCode(code: TreespotCode)
    fun noCameraPermission()
    fun openArticleDetail(itemId: ItemId)
    fun openTripDetail(itemId: ItemId)
    fun openEventDetail(itemId: ItemId)
    fun openPlaceDetail(itemId: ItemId)
    fun openWebsite(www: Www)
}
