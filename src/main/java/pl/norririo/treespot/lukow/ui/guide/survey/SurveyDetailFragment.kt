package pl.norririo.treespot.lukow.ui.guide.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.getURL

/**
 * A survey's poll page, at the URL in the arguments; its links and answers stay in the page's view.
 */
class SurveyDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): WebView =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            arguments?.getURL()?.let(::loadUrl)
        }
}
