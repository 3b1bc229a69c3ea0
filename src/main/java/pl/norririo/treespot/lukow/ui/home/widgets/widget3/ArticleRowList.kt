/*
 * A list of AppArticle rows that a layout can inflate, through the constructor that takes context
 * and attributes.
 */
package pl.norririo.treespot.lukow.ui.home.widgets.widget3

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.commonModel.model.article.AppArticle

class ArticleRowList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<AppArticle>(context, attrs)
