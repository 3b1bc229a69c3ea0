package pl.norririo.treespot.commonModel.model.trip

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

/**
 * A list of trips, inflatable from layout XML.
 */
class AppTripList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppTrip>(context, attrs)
