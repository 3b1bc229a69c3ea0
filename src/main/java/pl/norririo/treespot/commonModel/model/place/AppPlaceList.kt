package pl.norririo.treespot.commonModel.model.place

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

/**
 * A list of places, inflatable from layout XML.
 */
class AppPlaceList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppPlace>(context, attrs)
