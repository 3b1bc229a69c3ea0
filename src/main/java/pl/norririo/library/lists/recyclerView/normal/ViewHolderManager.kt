package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Makes the rows of a list: a view type for each item and the holder for each type.
 */
abstract class ViewHolderManager<T> {
    abstract fun getType(item: T, position: Int): Int

    abstract fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater): BaseViewHolder<T>
}

/**
 * Rows of one layout.
 */
open class SimpleResHolderManager<T>(
    @LayoutRes private val layout: Int,
    private val create: (View) -> BaseViewHolder<T>,
) : ViewHolderManager<T>() {
    override fun getType(item: T, position: Int): Int = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater) =
        create(layoutInflater.inflate(layout, parent, false))
}
