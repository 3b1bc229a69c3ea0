package pl.norririo.treespot.commonModel.model.event

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class AppEventList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppEvent>(context, attrs)
