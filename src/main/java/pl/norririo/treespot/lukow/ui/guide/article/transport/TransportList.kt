/*
 * Declares a recycler view type for transport image rows, inheriting all list behaviour from
 * BaseRecyclerView.
 */
package pl.norririo.treespot.lukow.ui.guide.article.transport

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class TransportList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<TransportMultimedia>(context, attrs)
