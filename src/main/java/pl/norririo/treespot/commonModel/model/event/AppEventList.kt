package pl.norririo.treespot.commonModel.model.event

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

/**
 * A list of events, inflatable from layout XML.
 */
class AppEventList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppEvent>(context, attrs)
