package pl.norririo.treespot.guideUi.article.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideUi.R

class ArticleViewHolderManager : ViewHolderManager<AppArticle>() {
    override fun getType(item: AppArticle, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater) =
        ArticleViewHolder(layoutInflater.inflate(R.layout.row_article, parent, false))
}
