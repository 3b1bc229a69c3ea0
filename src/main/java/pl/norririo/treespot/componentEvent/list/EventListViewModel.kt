/*
 * Loads events for a list screen, turning modifier changes into SQL queries and publishing the
 * results as view state and separate effects. Modifier changes from itemModifierData reach
 * inHandler, which is given createNewSqlBuilder and loadItemsAsync as callbacks. loadItems then
 * fetches the events, filters them through outHandler with currentModifiers, and emits a result
 * that scanMap folds into stateData. A database update flow also triggers a reload with
 * currentModifiers.
 */
package pl.norririo.treespot.componentEvent.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespotRatingRepository.RatingRepository
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewEffect
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewResult
import pl.norririo.treespot.componentEvent.list.viewData.EventsViewState
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.EventPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers
import java.util.Date

internal class EventListViewModel(
        private val appEventRepository: EventWithFacebookRepository,
        private val categoryRepository: CategoryRepository,
        private val ratingRepository: RatingRepository)
    : SqlItemListViewModel<AppEvent, ItemSqlBuilder>() {

    /**
     * Views read state only from here, never from mutableResultData directly.
     */
    private var mutableStateData = MediatorLiveData<EventsViewState>()
    val stateData: LiveData<EventsViewState> = mutableStateData

    private var mutableResultData = MutableLiveData<EventsViewResult>()

    /**
     * Effects travel apart from state and carry the full event list from the query, before the
     * outHandler filtering.
     */
    private var mutableEffectData = MutableLiveData<LifecycledObject<EventsViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventsViewEffect>> = mutableEffectData

    private val inHandler = SqlItemModifierHandler(
            { createNewSqlBuilder() },
            { loadItemsAsync(it) }
    )
    /**
     * Works in memory on rows already fetched by SQL, as a second filtering stage after inHandler.
     */
    private val outHandler = EventPositionableItemModifierHandler<AppEvent>()

    private val mutableSelectedCategoriesData = MutableLiveData<CategoriesModifiers>()
    val selectedCategories: LiveData<CategoriesModifiers> = mutableSelectedCategoriesData

    /**
     * Date() is evaluated once, when the view model is built, so this default stays anchored to
     * that moment even if the screen stays open across days.
     */
    override val defaultModifiers: List<ItemModifier> = listOf(
            ItemModifier.Sort.Weight(false),
            ItemModifier.Sort.EventsByMinDays(Date(), 7))


    init {
        // Starts from an empty EventsViewState and reduces each posted result onto the previous
        // state through mapResultToState.
        mutableStateData.scanMap(EventsViewState(), mutableResultData, ::mapResultToState)

        itemModifierData.observeSkipNull(this) { modifiers ->
            launch { loadWithModifiersAsync(modifiers) }
        }

        launch {
            // Reload the list whenever the database reports an update
            TreespotDatabaseManager.observeDatabaseUpdate.collect { updated ->
                if (updated) loadWithModifiers(currentModifiers)
            }
        }
    }

    fun loadAll() {
        // Runs through executeOnce under the "loadAll" key rather than loading directly.
        executeOnce("loadAll") {
            loadWithModifiers(defaultModifiers)
        }
    }

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) {
        inHandler.handle(modifiers)
    }

    override suspend fun loadItems(sql: RawSql) {
        val data = appEventRepository.getEvents(sql)
        // Filters with currentModifiers, not the modifiers that built the SQL, so both stages use
        // the modifiers current at this point.
        val filtered = outHandler.handle(currentModifiers, data)
        mutableResultData.changeValue(EventsViewResult.LoadedForList(filtered))

        mutableEffectData.postEvent(EventsViewEffect.AllEventsLoaded(data))
    }

    /**
     * Each query built here is limited to items whose type is an event.
     */
    override fun createNewSqlBuilder() = ItemSqlBuilder()
            .filterByType { it.isEvent }
            .withSimple()
            .withEventAttributes()

    /**
     * Reducer for scanMap, delegating to the result so each result type decides which fields of
     * lastState it replaces.
     */
    private fun mapResultToState(lastState: EventsViewState, result: EventsViewResult): EventsViewState {
        return result.toViewState(lastState)
    }

}
