/*
 * Renders an HTML description either into a TextView as compact styled text with tappable links,
 * or into a WebView after the given settings are applied.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

/**
 * An item's description, written in HTML.
 */
data class HtmlDescription(val html: String) {

    fun loadToTextView(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun loadToWebView(webView: WebView, settings: BaseWebViewSettings) {
        settings.applyTo(webView)
        // With a null base URL the page loads against about:blank, so relative links in the HTML
        // do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}

fun TextView.setDescription(description: HtmlDescription) = description.loadToTextView(this)
