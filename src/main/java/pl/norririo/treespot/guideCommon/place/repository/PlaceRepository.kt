/*
 * Reads Place rows through the shared Place converter, by id, by caller-built SQL or by link to an
 * event. Only getPlaces lets the caller reshape the result, through an optional
 * PrimitivesModifier.
 */
package pl.norririo.treespot.guideCommon.place.repository

import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.EVENT_PLACE
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.relatedItems
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

interface PlaceRepository {
    suspend fun getPlace(id: ItemId): Place?
    suspend fun getPlaces(sql: RawSql, requestInterferer: (PrimitivesModifier.() -> Unit)?): List<Place>
    suspend fun getPlacesRelatedToEvent(eventId: ItemId): List<Place>
}

class SqlPlaceRepository : PlaceRepository {

    private val items = ItemRepository(Place.converter)

    /**
     * Uses withSimple columns, where the detail query uses withAll; returns null when no place has
     * this id.
     */
    override suspend fun getPlace(id: ItemId): Place? = items.simpleGetAndConvertItem(
        ItemSqlBuilder().filterByType { it.isPlace }.withSimple().filterById { FilterOption.EQ(it, id.rawValue) }.buildSql(),
    )

    /**
     * With a null interferer the rows come back as loaded. Otherwise a fresh PrimitivesModifier is
     * configured by the lambda, for example with a keepIf rule, and then applied to the list.
     */
    override suspend fun getPlaces(sql: RawSql, requestInterferer: (PrimitivesModifier.() -> Unit)?): List<Place> =
        items.getAndConvertItems(sql).let { places ->
            requestInterferer?.let { PrimitivesModifier().apply(it).applyTo(places) } ?: places
        }

    /**
     * Uses the EVENT_PLACE link kind with the event's id.
     */
    override suspend fun getPlacesRelatedToEvent(eventId: ItemId): List<Place> =
        items.getAndConvertItems(relatedItems(eventId, EVENT_PLACE))
}
