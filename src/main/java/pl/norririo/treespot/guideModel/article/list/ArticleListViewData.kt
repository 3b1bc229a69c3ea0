/*
 * State and results of the article list: each result turns the old state into a new one.
 */
package pl.norririo.treespot.guideModel.article.list

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.commonModel.model.article.AppArticle

data class ArticleListViewState(val articles: List<AppArticle> = emptyList())

sealed class ArticleListViewResult : ViewResult<ArticleListViewState> {
    class ArticlesLoaded(private val articles: List<AppArticle>) : ArticleListViewResult() {
        /**
         * Replaces only the articles and copies the rest of the old state.
         */
        override fun toViewState(oldState: ArticleListViewState) = oldState.copy(articles = articles)
    }
}
