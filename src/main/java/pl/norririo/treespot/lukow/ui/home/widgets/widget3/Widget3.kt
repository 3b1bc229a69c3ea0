package pl.norririo.treespot.lukow.ui.home.widgets.widget3

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.RecommendedArticlesBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's newest articles.
 */
class Widget3(view: View, private val model: RecommendedWidgetModel<AppArticle>, private val port: RecommendedArticlesPort) {

    private val binding = RecommendedArticlesBinding.bind(view)

    fun startListening(owner: LifecycleOwner) {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        binding.recommendedArticlesList.initialize(
            SimpleResHolderManager(R.layout.row_recommended) {
                RecommendedViewHolder<AppArticle>(it, { article -> article.article.getPhoto(ImageSize.MEDIUM) }) { article ->
                    article.article.dateAdd?.toDefaultString(format).orEmpty()
                }
            },
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false),
        )
        binding.recommendedArticlesList.onRowClickedListener { port.startArticleDetail(it.id) }
        binding.recommendedArticlesMore.onClick { port.openArticles() }
        model.items.observeSkipNull(owner) { articles ->
            binding.root.setVisibilityBoolean(articles.isNotEmpty())
            binding.recommendedArticlesList.submitList(articles.toMutableList())
        }
    }
}
