/*
 * An item's web address: valid when it is non-blank and URL-shaped, and it opens in a browser.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.content.Context
import android.util.Patterns
import pl.norririo.library.android_utils_library.openBrowser

data class Www(val url: String) {
    fun isValid() = url.isNotBlank() && Patterns.WEB_URL.matcher(url).matches()

    fun openInBrowser(context: Context) = context.openBrowser(url)
}
