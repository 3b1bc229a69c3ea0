/*
 * Loads events for a query the caller builds, converting each row with Event.converter; the SQL
 * must select every column that converter reads, date_start included.
 */
package pl.norririo.treespot.guideCommon.event.repository

import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.event.Event

interface EventRepository {
    suspend fun getEvents(sql: RawSql): List<Event>
}

class SqlEventRepository : EventRepository {
    private val items = ItemRepository(Event.converter)

    override suspend fun getEvents(sql: RawSql): List<Event> = items.getAndConvertItems(sql)
}
