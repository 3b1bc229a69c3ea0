/*
 * Shows a long snackbar after an item is added to the favourites or removed from them; the added
 * one has an action that runs the given callback to open the favourites. When the view is null,
 * neither method shows anything.
 */
package pl.norririo.treespot.componentFavourites.ui

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import pl.norririo.treespot.componentFavourites.R

/**
 * Tells that an item was added to the favourites or removed from them.
 */
class FavouritesSnackbar(private val context: Context, private val view: View?) {

    fun showAdded(openFavourites: () -> Unit) {
        val view = view ?: return
        Snackbar.make(view, context.getString(R.string.added_to_favourites), Snackbar.LENGTH_LONG)
            .setAction(R.string.show_favourites) { openFavourites() }
            .show()
    }

    fun showRemoved() {
        val view = view ?: return
        Snackbar.make(view, context.getString(R.string.removed_from_favourites), Snackbar.LENGTH_LONG).show()
    }
}
