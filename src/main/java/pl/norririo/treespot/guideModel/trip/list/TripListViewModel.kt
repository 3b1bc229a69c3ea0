/*
 * Lists trips from the database, sorted by weight by default, and loads the trip category tree for
 * the filters. load starts loading with the default modifiers and launches a separate coroutine
 * for the categories. The SqlItemModifierHandler gets createNewSqlBuilder for a fresh trip
 * builder, and it gets loadItems, which asks the repository for trips and publishes them in
 * tripsData.
 */
package pl.norririo.treespot.guideModel.trip.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

/**
 * The guide's trips, narrowed and sorted by the modifiers of the trip filters, and the categories
 * those filters offer.
 */
class TripListViewModel(
    private val repository: AppTripRepository,
    private val categoryRepository: CategoryRepository,
) : SqlItemListViewModel<AppTrip, ItemSqlBuilder>() {

    private val mutableTripsData = MutableLiveData<List<AppTrip>>()
    val tripsData: LiveData<List<AppTrip>> = mutableTripsData

    private val mutableCategoriesData = MutableLiveData<List<Category.Parent>>()
    val categoriesData: LiveData<List<Category.Parent>> = mutableCategoriesData

    /**
     * loadItems is passed as a function reference, so the handler's callback writes straight into
     * tripsData.
     */
    private val handler = SqlItemModifierHandler({ createNewSqlBuilder() }, ::loadItems)

    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    fun load() = executeOnce("load") {
        loadWithModifiers(defaultModifiers)
        // Categories come from their own coroutine, restricted to ItemType.TRIP, and are published
        // in categoriesData separately from the trips.
        launch { mutableCategoriesData.changeValue(categoryRepository.getCategoryTree(ItemType.TRIP)) }
    }

    /**
     * Each call returns a new builder limited to trips, with withSimple and withTripAttributes
     * applied.
     */
    override fun createNewSqlBuilder() = ItemSqlBuilder().filterByType { it.isTrip }.withSimple().withTripAttributes()

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = handler.handle(modifiers)

    override suspend fun loadItems(sql: RawSql) = mutableTripsData.changeValue(repository.getTrips(sql))
}
