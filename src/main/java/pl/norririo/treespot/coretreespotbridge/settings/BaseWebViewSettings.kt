package pl.norririo.treespot.coretreespotbridge.settings

import android.webkit.WebView

/**
 * How the app's web views show the guide's HTML.
 */
open class BaseWebViewSettings {
    open val textZoom: Int = 100

    open fun applyTo(webView: WebView) {
        webView.settings.textZoom = textZoom
        webView.settings.javaScriptEnabled = false
    }
}
