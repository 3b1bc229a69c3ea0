/*
 * Holds the home screen's three widget lists and the search toggle. load() fills the places,
 * articles and events once, then again each time the database update flow emits true. Each widget
 * model wraps one of these LiveData, so widgets see new lists without asking again. Search results
 * come straight from the injected GlobalSearch, while the toggle only flips a Boolean the screen
 * observes.
 */
package pl.norririo.treespot.lukow.ui.home

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import kotlinx.coroutines.launch
import pl.norririo.framework.guide.repository.DATE_FORMAT
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.searchLibrary.GlobalSearch
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleRepository
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * The home: the recommended places, the newest news and the coming events, reloaded after each
 * sync, and the search over articles, places, trips and the app's screens.
 */
class HomeViewModel(
    private val placeRepository: AppPlaceRepository,
    private val articleRepository: AppArticleRepository,
    private val eventRepository: EventWithFacebookRepository,
    private val search: GlobalSearch,
) : BaseCoroutineViewModel() {

    private val places = MutableLiveData<List<AppPlace>>()
    private val articles = MutableLiveData<List<AppArticle>>()
    private val events = MutableLiveData<List<AppEvent>>()
    /**
     * Starts false; changeSearchState also treats a null value as false.
     */
    private val mutableSearchState = MutableLiveData(false)
    /**
     * Shared by load and askForPermission under different keys, so guarding one does not block the
     * other.
     */
    private val functionBlock = LoggingFunctionBlock()

    val searchStateData: LiveData<Boolean> = mutableSearchState

    /**
     * Each call builds a new model over the same LiveData, so repeated calls observe the same
     * list.
     */
    fun getWidget1Model() = RecommendedWidgetModel(places)
    fun getWidget3Model() = RecommendedWidgetModel(articles)
    fun getWidget4Model() = RecommendedWidgetModel(events)

    fun load() = functionBlock.executeOnce("load") {
        launch { loadWidgets() }
        // Only a true emission reloads the widgets; false is ignored. This collector runs
        // alongside the first load.
        launch { TreespotDatabaseManager.observeDatabaseUpdate.collect { if (it) loadWidgets() } }
    }

    /**
     * Runs the three queries one after another and sets each LiveData as soon as its query
     * returns. Setting value directly requires the main thread, so these launches must run there.
     */
    private suspend fun loadWidgets() {
        // Unlike articles and events, places are not cut to WIDGET_SIZE, so every recommended
        // place reaches the widget. Null is passed as the repository's second argument.
        places.value = placeRepository.getPlaces(
            ItemSqlBuilder().filterByType { it.isPlace }.withSimple().where("item.recommended = 1")
                .orderBy("item.weight", false).buildSql(),
            null,
        )
        // Takes articles of the news category, ordered by date_add. The empty trailing lambda is
        // the repository's extra argument. The cut to WIDGET_SIZE happens in memory after the
        // query, so if 40 rows come back, 5 are kept.
        articles.value = articleRepository.getArticles(
            ItemSqlBuilder().filterByType { it.isArticle }.withSimple().withDateAdd().filterByCategories(listOf(AppConstants.NEWS_CATEGORY_ID))
                .orderBy("item.date_add", false).buildSql(),
        ) {}.take(WIDGET_SIZE)
        // The bound on date_end is the current time formatted with DATE_FORMAT and passed as a
        // query parameter. DATE_FORMAT.get() must return a format, or the !! throws.
        events.value = eventRepository.getEvents(
            ItemSqlBuilder().filterByType { it.isEvent }.withSimple().withEventAttributes()
                .where("item.date_end >= ?", listOf(DATE_FORMAT.get()!!.format(Date()))).orderBy("item.date_start", true)
                .buildSql(),
        ).take(WIDGET_SIZE)
    }

    fun changeSearchState() {
        // A null value counts as false, so the first call turns search on.
        mutableSearchState.value = mutableSearchState.value != true
    }

    /**
     * Asks once for the device's position, to tell the distances to places.
     */
    fun askForPermission() = functionBlock.executeOnce("askForPermission") {
        // Refreshes the location cache only when the permission is granted; a refusal leaves the
        // cache untouched.
        launch {
            val granted = CoroutinePermissions.getInstance()
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (granted) LocationCacheLoader.loadWithoutPermission()
        }
    }

    /**
     * Suspends in the caller's coroutine until the search returns.
     */
    suspend fun getResult(query: String): List<SearchResult> = search.search(query)

    private companion object {
        // The most articles and events a widget shows.
        const val WIDGET_SIZE = 5
    }
}
