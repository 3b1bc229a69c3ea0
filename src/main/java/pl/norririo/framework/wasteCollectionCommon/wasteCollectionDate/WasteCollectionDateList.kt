/*
 * A list view of collection dates built on BaseRecyclerView; its two-argument constructor lets it
 * be inflated from layout XML.
 */
package pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class WasteCollectionDateList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<WasteCollectionDate>(context, attrs)
