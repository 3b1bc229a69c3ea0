/*
 * Gathers points for the cumulative map from three repositories and publishes them together with a
 * category tree. load stores the policy's load policies and starting modifiers. reload then
 * queries each policy in turn, keeps only items with a position, and flattens the results into one
 * MapPoi list. applyModifiers swaps the filter modifiers and reloads. Before load runs, the policy
 * list is empty, so any reload publishes an empty list.
 */
package pl.norririo.treespot.guideModel.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.withModifiers

/**
 * A point the guide's map marks: a place, an event or a trip's start.
 */
class MapPoi(val id: ItemId, val name: String, val position: LatLngAlt, val type: ItemType)

/**
 * The points the map's policy asks for, narrowed by the map's filters, and the categories those
 * filters offer.
 */
class CumulativeMapPoisViewModel(
    private val placeRepository: AppPlaceRepository,
    private val eventRepository: EventWithFacebookRepository,
    private val tripRepository: AppTripRepository,
    private val categoryRepository: CategoryRepository,
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()
    private var loadPolicies: List<CumulativeMapLoadPolicy> = emptyList()

    private val mutablePoisData = MutableLiveData<List<MapPoi>>()
    val poisData: LiveData<List<MapPoi>> = mutablePoisData

    private val mutableCategoriesData = MutableLiveData<List<Category.Parent>>()
    val categoriesData: LiveData<List<Category.Parent>> = mutableCategoriesData

    /**
     * The filters' modifiers: categories, and for trips their length and duration.
     */
    private var modifiers: List<ItemModifier> = emptyList()

    /**
     * Decides whether the category tree offered is the trips' tree or the places' tree.
     */
    val showsTrips: Boolean get() = loadPolicies.any { it is CumulativeMapLoadPolicy.Trips }

    /**
     * Starting modifiers come only from Trips policies, so with Places and Events alone they start
     * empty. For example, the policy from PlaceDetailViewModel is one Places policy with an Id
     * modifier: it gives empty modifiers, the place category tree, and that single place if it has
     * a position.
     */
    fun load(policy: CumulativeMapPolicy) = functionBlock.executeOnce("load") {
        loadPolicies = policy.loadPolicies
        modifiers = loadPolicies.filterIsInstance<CumulativeMapLoadPolicy.Trips>().flatMap { it.modifiers }
        reload()
        launch { mutableCategoriesData.changeValue(categoryRepository.getCategoryTree(if (showsTrips) ItemType.TRIP else ItemType.PLACE)) }
    }

    fun applyModifiers(modifiers: List<ItemModifier>) {
        this.modifiers = modifiers
        reload()
    }

    private fun reload() = launch {
        // Results follow the order of loadPolicies, and each policy's query finishes before the
        // next starts.
        mutablePoisData.changeValue(loadPolicies.flatMap { policy -> load(policy) })
    }

    /**
     * Places combine the filter modifiers with the policy's own optional modifier. Events use only
     * the policy's modifier and ignore the filters. Trips use only the filter modifiers.
     */
    private suspend fun load(policy: CumulativeMapLoadPolicy): List<MapPoi> = when (policy) {
        is CumulativeMapLoadPolicy.Places ->
            placeRepository.getPlaces(ItemSqlBuilder().filterByType { it.isPlace }.withSimple().withModifiers(modifiers + listOfNotNull(policy.modifier)).buildSql(), null)
                .filter { it.hasPosition }.map { MapPoi(it.id, it.name, it.position, ItemType.PLACE) }
        is CumulativeMapLoadPolicy.Events ->
            eventRepository.getEvents(ItemSqlBuilder().filterByType { it.isEvent }.withSimple().withEventAttributes().withModifiers(listOf(policy.modifier)).buildSql())
                .filter { it.hasPosition }.map { MapPoi(it.id, it.name, it.position, ItemType.EVENT) }
        is CumulativeMapLoadPolicy.Trips ->
            tripRepository.getTrips(ItemSqlBuilder().filterByType { it.isTrip }.withSimple().withTripAttributes().withModifiers(modifiers).buildSql())
                .filter { it.hasPosition }.map { MapPoi(it.id, it.name, it.position, ItemType.TRIP) }
    }
}
