/*
 * Builds a vertical layout with a single-line search field above a RecyclerView of results. Typing
 * feeds a callback flow that debounces and drops repeated queries. The keyboard's search action
 * hands the current text to the confirm listener. Results pushed in through submitResults are
 * shown as plain text rows, and a click on a row goes to the select listener. Both listeners are
 * no-ops until they are set.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.dip

/**
 * A search field with the results below it: the typed query comes out as a flow, the results go
 * in, and a chosen result or a confirmed query is handed to the listeners.
 */
class DefaultGlobalSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val field = EditText(context).apply {
        setHint(R.string.search_hint)
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
    private val adapter = ResultAdapter()
    private var onResultSelected: (SearchResult) -> Unit = {}
    private var onQueryConfirmed: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DefaultGlobalSearchView.adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Returning true only for the search action marks that action as handled. Other actions
        // fall through to the default handling.
        field.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) onQueryConfirmed(field.text.toString()) }
        }
    }

    /**
     * The query as the user types it, once it has rested for a moment.
     */
    @OptIn(FlowPreview::class)
    fun getQueryFlow(): Flow<String> = callbackFlow {
        // Each collection of the flow adds its own text watcher, which is removed when that
        // collection ends. trySend does not suspend inside the text callback.
        val watcher = field.doAfterTextChanged { trySend(it.toString()) }
        awaitClose { field.removeTextChangedListener(watcher) }
    }.debounce(QUERY_PAUSE).distinctUntilChanged()

    fun submitResults(results: List<SearchResult>) = adapter.submit(results)

    fun setOnResultSelected(listener: (SearchResult) -> Unit) {
        onResultSelected = listener
    }

    fun setOnQueryConfirmed(listener: (String) -> Unit) {
        onQueryConfirmed = listener
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var results = emptyList<SearchResult>()

        fun submit(list: List<SearchResult>) {
            results = list
            // The whole list is redrawn on each submit, with no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = results.size

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(dip(16), dip(12), dip(16), dip(12))
                textSize = 16f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val result = results[position]
            (holder.itemView as TextView).text = result.name
            // The listener is read when the row is clicked, so a listener set after binding still
            // receives the click.
            holder.itemView.setOnClickListener { onResultSelected(result) }
        }
    }

    private companion object {
        /**
         * Milliseconds of quiet before a query is emitted. For example, typing "o", "oa" and "oak"
         * within 300 ms of each other yields only "oak".
         */
        const val QUERY_PAUSE = 300L
    }
}
