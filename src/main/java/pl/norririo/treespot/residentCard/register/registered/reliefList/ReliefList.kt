/*
 * Declares the list view type for relief rows, with all behaviour coming from BaseRecyclerView.
 */
package pl.norririo.treespot.residentCard.register.registered.reliefList

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class ReliefList(context: Context, attr: AttributeSet?) : BaseRecyclerView<ReliefRow>(context, attr)
