/*
 * Lists places from the database as LiveData, sorted by weight and optionally narrowed to one
 * category. load builds the modifier list and passes it on. executeLoadWithModifiers hands the
 * modifiers to a SqlItemModifierHandler, which was given createNewSqlBuilder and loadItemsAsync as
 * its callbacks. loadItems runs the SQL through the repository and publishes the result.
 */
package pl.norririo.treespot.guideModel.place.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

/**
 * The guide's places, all of them or those of one category.
 */
class PlaceListViewModel(private val repository: AppPlaceRepository) : SqlItemListViewModel<AppPlace, ItemSqlBuilder>() {

    /**
     * Written only by loadItems; observers read placesData.
     */
    private val mutablePlacesData = MutableLiveData<List<AppPlace>>()
    val placesData: LiveData<List<AppPlace>> = mutablePlacesData

    private val handler = SqlItemModifierHandler({ createNewSqlBuilder() }, { loadItemsAsync(it) })

    override val defaultModifiers: List<ItemModifier> = listOf(ItemModifier.Sort.Weight(false))

    /**
     * Example: load(5) passes [Sort.Weight(false), Categories([5])], while load(null) passes only
     * the sort, so every place is listed.
     */
    fun load(categoryId: Int?) = executeOnce("load") {
        loadWithModifiers(defaultModifiers + listOfNotNull(categoryId?.let { ItemModifier.Categories(listOf(it)) }))
    }

    /**
     * Each call returns a new builder limited to items whose type isPlace.
     */
    override fun createNewSqlBuilder() = ItemSqlBuilder().filterByType { it.isPlace }.withSimple()

    override suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>) = handler.handle(modifiers)

    override suspend fun loadItems(sql: RawSql) = mutablePlacesData.changeValue(repository.getPlaces(sql, null))
}
