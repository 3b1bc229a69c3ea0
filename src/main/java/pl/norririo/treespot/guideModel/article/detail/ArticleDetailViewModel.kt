/*
 * Holds the article detail screen's state in LiveData. loadArticle marks the state as loading,
 * fetches the detail in a coroutine, and then replaces the state with success or error.
 */
package pl.norririo.treespot.guideModel.article.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.article.AppArticleDetail
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Each state built in this file sets at most one flag, and only the success state carries an
 * article.
 */
data class ArticleDetailViewState(
    val articleDetail: AppArticleDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
)

/**
 * One article with its text, photos and parameters.
 */
class ArticleDetailViewModel(private val repository: AppArticleDetailRepository) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableStateData = MutableLiveData(ArticleDetailViewState())
    val stateData: LiveData<ArticleDetailViewState> = mutableStateData

    /**
     * executeOnce is keyed by the fixed string loadArticle, not by itemId.
     */
    fun loadArticle(itemId: ItemId) = functionBlock.executeOnce("loadArticle") {
        mutableStateData.value = ArticleDetailViewState(showLoading = true)
        launch {
            // Any throwable from the repository is printed and turned into an error state without
            // an article.
            mutableStateData.value = try {
                ArticleDetailViewState(articleDetail = repository.getArticleDetail(itemId), showSuccess = true)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ArticleDetailViewState(showError = true)
            }
        }
    }
}
