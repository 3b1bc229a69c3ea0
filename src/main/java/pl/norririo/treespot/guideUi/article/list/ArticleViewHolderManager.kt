/*
 * Shows AppArticle rows by inflating R.layout.row_article and making an ArticleViewHolder for each
 * row view.
 */
package pl.norririo.treespot.guideUi.article.list

import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideUi.R

class ArticleViewHolderManager : SimpleResHolderManager<AppArticle>(R.layout.row_article, ::ArticleViewHolder)
