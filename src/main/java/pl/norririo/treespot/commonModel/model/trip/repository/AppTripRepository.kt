/*
 * Reads trips for a raw SQL query through TripRepository and wraps each in AppTrip, keeping their
 * order and count.
 */
package pl.norririo.treespot.commonModel.model.trip.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

interface AppTripRepository {
    suspend fun getTrips(sql: RawSql): List<AppTrip>
}

class AppTripRepositoryImpl(private val tripRepository: TripRepository) : AppTripRepository {
    override suspend fun getTrips(sql: RawSql): List<AppTrip> = tripRepository.getTrips(sql).map(::AppTrip)
}
