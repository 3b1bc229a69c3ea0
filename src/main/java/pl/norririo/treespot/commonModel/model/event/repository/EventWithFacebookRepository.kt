/*
 * Declares suspending lookups that return one event's full detail by item id, or a list of events
 * chosen by a raw SQL query.
 */
package pl.norririo.treespot.commonModel.model.event.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.guideCommon.item.ItemId

interface EventWithFacebookRepository {
    suspend fun getEventDetail(itemId: ItemId): AppEventDetail
    suspend fun getEvents(sql: RawSql): List<AppEvent>
}
