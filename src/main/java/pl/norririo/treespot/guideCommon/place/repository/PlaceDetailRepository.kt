/*
 * Loads place details from the database in two stages. A row converter builds each PlaceDetail
 * from the item's own columns and leaves its four lists empty. complete then fills those lists
 * from the category, multimedia and parameter repositories and a trip query. Both public methods
 * go through complete, so every detail they return carries its lists, at the cost of four further
 * calls per place.
 */
package pl.norririo.treespot.guideCommon.place.repository

import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.guide.repository.dateOrNull
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.TRIP_PLACE
import pl.norririo.treespot.guideCommon.item.description
import pl.norririo.treespot.guideCommon.item.email
import pl.norririo.treespot.guideCommon.item.isFavourite
import pl.norririo.treespot.guideCommon.item.isRecommended
import pl.norririo.treespot.guideCommon.item.numbers
import pl.norririo.treespot.guideCommon.item.relatedItems
import pl.norririo.treespot.guideCommon.item.relatingItems
import pl.norririo.treespot.guideCommon.item.www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.parameter.ParameterRepository
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.trip.Trip

interface PlaceDetailRepository {
    suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail
    suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<PlaceDetail>
}

/**
 * A place with everything its screen shows: categories, photos and sounds, the trips that pass it
 * and its parameters.
 */
class SqlPlaceDetailRepository(
    private val categoryRepository: CategoryRepository,
    private val multimediaRepository: ItemMultimediaRepository,
    private val parameterRepository: ParameterRepository,
) : PlaceDetailRepository {

    /**
     * The arguments are positional: the three emptyList calls after isFavourite are inCategories,
     * multimedia and relatedTrips, and the last one is params. complete replaces all four.
     */
    private val rows = ItemRepository(ItemConverter { cursor ->
        PlaceDetail(
            Place.converter.convert(cursor), cursor.description(), cursor.isRecommended(), cursor.www(), cursor.email(),
            cursor.numbers(), cursor.intOrNull("parent_id"), cursor.isFavourite(), emptyList(), emptyList(), emptyList(),
            cursor.dateOrNull("date_add"), cursor.dateOrNull("date_modify"), emptyList(),
        )
    })
    private val trips = ItemRepository(Trip.converter)

    /**
     * Filters by place type and the exact raw id, with withAll columns. A missing row throws
     * NoSuchElementException instead of returning null.
     */
    override suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail = complete(
        rows.simpleGetAndConvertItem(
            ItemSqlBuilder().filterByType { it.isPlace }.withAll().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql(),
        ) ?: throw NoSuchElementException("No place $itemId"),
    )

    /**
     * Each related place is completed in turn. For example, a trip with 5 places runs the place
     * query once and then complete five times, each with its four calls.
     */
    override suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<PlaceDetail> =
        rows.getAndConvertItems(relatedItems(id, TRIP_PLACE)).map { complete(it) }

    private suspend fun complete(detail: PlaceDetail): PlaceDetail {
        val id = detail.place.id
        // relatingItems gets the place id with the same TRIP_PLACE kind that
        // getPlaceDetailsRelatedToTrip passes to relatedItems with a trip id. The four calls run
        // one after another, not concurrently.
        return detail.copy(
            inCategories = categoryRepository.getCategoriesOf(id),
            multimedia = multimediaRepository.get(id),
            relatedTrips = trips.getAndConvertItems(relatingItems(id, TRIP_PLACE)),
            params = parameterRepository.getValuesForItem(id),
        )
    }
}
