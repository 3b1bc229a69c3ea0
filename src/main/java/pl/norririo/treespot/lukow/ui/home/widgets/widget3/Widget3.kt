/*
 * Shows the newest news articles on the home screen through the shared widget model, with the
 * article's add date as each row's subtitle. A row opens that article's detail by id, and the more
 * button opens the article list.
 */
package pl.norririo.treespot.lukow.ui.home.widgets.widget3

import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Locale
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort
import pl.norririo.treespot.lukow.databinding.RecommendedArticlesBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's newest articles.
 */
class Widget3(view: View, private val model: RecommendedWidgetModel<AppArticle>, private val port: RecommendedArticlesPort) {

    private val binding = RecommendedArticlesBinding.bind(view)

    fun startListening(owner: LifecycleOwner) {
        // One formatter per startListening call, shared by every row it creates. Dates show as
        // zero-padded day, month and four-digit year separated by dots. An article without dateAdd
        // gets an empty subtitle.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        model.showIn(owner, binding.root, binding.recommendedArticlesList, binding.recommendedArticlesMore,
            { RecommendedViewHolder<AppArticle>(it) { article -> article.article.dateAdd?.toDefaultString(format).orEmpty() } },
            { port.startArticleDetail(it.id) }, port::openArticles)
    }
}
