/*
 * A floating button that shows a filled or an outlined favourite icon with a matching content
 * description. setFavourite is the only way to change isFavourite, which keeps the icon, the
 * description and the property in step.
 */
package pl.norririo.treespot.componentFavourites.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.norririo.treespot.componentFavourites.R

/**
 * The button that shows whether an item is a favourite and switches it.
 */
class FavouritesView(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {

    var isFavourite = false
        private set

    fun setFavourite(favourite: Boolean) {
        isFavourite = favourite
        setImageResource(if (favourite) R.drawable.ic_favourite else R.drawable.ic_favourite_border)
        contentDescription = context.getString(if (favourite) R.string.remove_from_favourites else R.string.add_to_favourites)
    }
}
