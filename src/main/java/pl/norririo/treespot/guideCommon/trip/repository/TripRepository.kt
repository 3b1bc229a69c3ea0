/*
 * Converts the rows of caller-built SQL into Trip values with the shared Trip converter and adds
 * no filter of its own.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.trip.Trip

interface TripRepository {
    suspend fun getTrips(sql: RawSql): List<Trip>
}

class SqlTripRepository : TripRepository {
    private val items = ItemRepository(Trip.converter)

    override suspend fun getTrips(sql: RawSql): List<Trip> = items.getAndConvertItems(sql)
}
