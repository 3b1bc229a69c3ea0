package pl.norririo.treespot.commonModel

import android.widget.EditText
import androidx.appcompat.widget.SearchView
import pl.norririo.library.view_utils_library.loadColor

/**
 * Hands a search field's text to the query as it is typed.
 */
class SearchViewFacade(private val searchView: SearchView, onQuery: (String) -> Unit) {

    init {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onQuery(newText)
                return true
            }
        })
    }

    /**
     * Makes the typed text readable on the app's bars.
     */
    fun prepareSearchViewColor() {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.let {
            it.setTextColor(it.context.loadColor(R.color.white))
            it.setHintTextColor(it.context.loadColor(R.color.white))
        }
    }
}
