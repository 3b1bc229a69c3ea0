package pl.norririo.treespot.commonModel.model.article

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView

/**
 * A list of articles, inflatable from layout XML.
 */
class AppArticleList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppArticle>(context, attrs)
