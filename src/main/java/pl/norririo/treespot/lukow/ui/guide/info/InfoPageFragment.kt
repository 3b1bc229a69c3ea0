/*
 * Builds its view in code: a scroll view holding one padded text view. It then fetches the page's
 * HTML from the guide server on the IO dispatcher and renders it into that text view. If the fetch
 * yields no page, a toast is shown instead.
 */
package pl.norririo.treespot.lukow.ui.guide.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.extensions.getSlug
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.longToast
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * A page of the guide server named by the slug in the arguments: about the app, the
 * accessibility statement; without a slug, the privacy policy.
 */
class InfoPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply {
            setBackgroundResource(R.color.background)
            addView(TextView(requireContext()).apply {
                setPadding(dip(16), dip(16), dip(16), dip(16))
                setTextColor(context.getColor(R.color.text_primary))
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no slug, the URL is the base URL followed by /page/privacy-policy.
        val url = "${TreespotApplication.baseUrl}/page/${arguments?.getSlug() ?: PRIVACY_POLICY}"
        viewLifecycleOwner.lifecycleScope.launch {
            val page = withContext(DispatcherProvider.IO) {
                // runCatching turns any exception from the call into null, and so does a
                // non-success status or a missing body. use closes the response in every case.
                runCatching { client.newCall(Request.Builder().url(url).build()).execute().use { it.takeIf { it.isSuccessful }?.body?.string() } }.getOrNull()
            }
            // The view is the ScrollView from onCreateView, and its first child is the text view.
            // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view
            // goes away before the page arrives.
            if (page == null) longToast(R.string.error_occurred) else HtmlDescription(page).loadToTextView((view as ScrollView).getChildAt(0) as TextView)
        }
    }

    private companion object {
        const val PRIVACY_POLICY = "privacy-policy"
        /**
         * A single client in the companion, so every instance of this fragment shares its
         * connection pool and threads.
         */
        val client = OkHttpClient()
    }
}
