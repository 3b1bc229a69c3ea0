/*
 * Loads one trip detail in two steps. The row converter builds the trip, description and route
 * from the item's columns and leaves the lists empty. getTripDetail then fills categories,
 * multimedia and places; each place is loaded as a full PlaceDetail through PlaceDetailRepository.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.guide.repository.stringOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.description
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.TripDetail

interface TripDetailRepository {
    suspend fun getTripDetail(itemId: ItemId): TripDetail
}

/**
 * A trip with its places and its route, which the item keeps as a JSON list of [latitude,
 * longitude] points.
 */
class SqlTripDetailRepository(
    private val categoryRepository: CategoryRepository,
    private val multimediaRepository: ItemMultimediaRepository,
    private val placeDetailRepository: PlaceDetailRepository,
) : TripDetailRepository {

    /**
     * A null route column gives an empty route. Otherwise each inner array yields a point from its
     * first two numbers, so [[52.1,21.0],[52.2,21.1]] gives two points, and any third value is
     * dropped. Malformed JSON, or a point with fewer than two numbers, throws from the converter.
     */
    private val rows = ItemRepository(ItemConverter { cursor ->
        val route = cursor.stringOrNull("route")?.let { Json.parseToJsonElement(it).jsonArray }.orEmpty()
            .map { point -> point.jsonArray.let { BaseLatLngAlt(it[0].jsonPrimitive.double, it[1].jsonPrimitive.double) } }
        // The three emptyList arguments are inCategories, multimedia and places; getTripDetail
        // replaces them.
        TripDetail(Trip.converter.convert(cursor), cursor.description(), emptyList(), emptyList(), emptyList(), route)
    })

    override suspend fun getTripDetail(itemId: ItemId): TripDetail {
        // A missing trip throws NoSuchElementException, so callers never get a partial detail.
        val detail = rows.simpleGetAndConvertItem(
            ItemSqlBuilder().filterByType { it.isTrip }.withAll().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql(),
        ) ?: throw NoSuchElementException("No trip $itemId")
        // The lists are keyed by the requested itemId. The places keep the order that
        // getPlaceDetailsRelatedToTrip returns.
        return detail.copy(
            inCategories = categoryRepository.getCategoriesOf(itemId),
            multimedia = multimediaRepository.get(itemId),
            places = placeDetailRepository.getPlaceDetailsRelatedToTrip(itemId),
        )
    }
}
