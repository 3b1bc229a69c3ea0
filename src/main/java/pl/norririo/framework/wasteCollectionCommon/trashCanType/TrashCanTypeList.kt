/*
 * A list view of can types built on BaseRecyclerView; its two-argument constructor lets it be
 * inflated from layout XML.
 */
package pl.norririo.framework.wasteCollectionCommon.trashCanType

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class TrashCanTypeList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<TrashCanType>(context, attrs)
