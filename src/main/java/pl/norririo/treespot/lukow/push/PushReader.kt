/*
 * Reads a bundle from a notification-launched intent back into a TreespotCode and dispatches it.
 * Items and polls go to callbacks supplied by the caller, urls open in the browser, and unknown or
 * missing codes do nothing.
 */
package pl.norririo.treespot.lukow.push

import android.content.Context
import android.os.Bundle

import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

class PushReader(val context: Context, val appNavigation: AppNavigation) {
    fun read(
        bundle: Bundle,
        showItem: (Pair<ItemId, String>) -> Unit,
        showPoll: (ItemId) -> Unit,
    ) {
        // This reverses Intent.put. The bundle holds the code's extras and the push body stored as
        // the title, and showItem receives that body paired with the item id.
        val code = TreespotCode.from(bundle)
        when (code) {
            is TreespotCode.Id -> showItem(code.itemId to bundle.getTitle())
            is TreespotCode.Url -> showWebsite(code.url)
            is TreespotCode.Poll -> showPoll(ItemId(code.id))
            is TreespotCode.Unknown -> null
            null -> null
        }
    }

    private fun showWebsite(browserUrl: Www) {
        browserUrl.openInBrowser(context)
    }

    private fun showSurvey(id: Int) {
        appNavigation.openSurveyDetail(id)
    }
}
