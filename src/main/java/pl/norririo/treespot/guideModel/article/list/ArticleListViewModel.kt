/*
 * Loads article lists from the database and exposes them as view state. A load passes modifiers to
 * inHandler, which builds SQL from createNewSqlBuilder and hands it to loadItemsAsync. loadItems
 * then queries the repository, passes the fetched list and currentModifiers to outHandler, and
 * posts ArticlesLoaded to resultData. mapResultToViewState folds each result with the previous
 * state into stateData. A coroutine started in init collects database update events.
 */
package pl.norririo.treespot.guideModel.article.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

class ArticleListViewModel(private val repository: AppArticleRepository) :
    SqlItemListViewModel<AppArticle, ItemSqlBuilder>() {

    /**
     * Holds raw load results, which scanMap in init reads to produce stateData.
     */
    private val resultData = MutableLiveData<ArticleListViewResult>()

    private val mutableStateData = MediatorLiveData<ArticleListViewState>()

    val stateData: LiveData<ArticleListViewState> = mutableStateData

    private val outHandler = ListItemModifierHandler<AppArticle>()
    /**
     * The first lambda supplies a fresh builder for each query, and the second loads the built
     * SQL.
     */
    private val inHandler = SqlItemModifierHandler(
        { createNewSqlBuilder() },
        { sql -> loadItemsAsync(sql) }
    )

    override val defaultModifiers: List<ItemModifier> = listOf(
        ItemModifier.Sort.CreateDate(false)
    )

    init {
        // Starts from a default ArticleListViewState and derives each new state from the previous
        // state and the latest result.
        mutableStateData.scanMap(
            ArticleListViewState(),
            resultData,
            ::mapResultToViewState
        )

        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect(ObserveDatabaseCollector(this@ArticleListViewModel))
        }
    }

    /**
     * Every query is limited to ArticleTypeFilter, and withSimple and withDateAdd are
     * applied.
     */
    override fun createNewSqlBuilder(): ItemSqlBuilder {
        return ItemSqlBuilder()
            .filterByType(ArticleTypeFilter)
            .withSimple()
            .withDateAdd()
    }

    fun loadAll() {
        executeOnce("loadAll") {
            loadWithModifiers(defaultModifiers)
        }
    }

    /**
     * Null until the first category load, so the first call always loads.
     */
    private var loadedCategoryId: Int? = null

    fun loadByCategoryId(categoryId: Int) {
        // The articles graph shares this view model: a rebuilt view keeps the list of its
        // category, another category loads its own.
        if (loadedCategoryId == categoryId) return
        // Set before the coroutine starts, so a repeat call for the same id returns even while the
        // first load is still running.
        loadedCategoryId = categoryId
        launch {
            loadArticlesByCategory(categoryId)
        }
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) {
        inHandler.handle(modifiers)
    }

    override suspend fun loadItems(sql: RawSql) {
        val articles = repository.getArticles(
            sql,
            ArticlePrimitivesFilter
        )

        // currentModifiers are passed again here, this time to the list handler, after the SQL
        // handler has built the query.
        val list = outHandler.handle(
            currentModifiers,
            articles
        )
        resultData.changeValue(ArticleListViewResult.ArticlesLoaded(list))
    }

    private fun mapResultToViewState(
        oldState: ArticleListViewState,
        result: ArticleListViewResult
    ): ArticleListViewState {
        return result.toViewState(oldState)
    }
}
