package pl.norririo.treespot.guideCommon.openSchedule

import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Opening hours of a place: under a name (a season, say), lines of days and their hours.
 */
data class OpenSchedule(val name: String, val names: String, val values: String)

interface OpenScheduleRepository {
    suspend fun getOpenSchedules(itemId: ItemId): List<OpenSchedule>
}

class SqlOpenScheduleRepository : OpenScheduleRepository {
    override suspend fun getOpenSchedules(itemId: ItemId): List<OpenSchedule> = TreespotDatabaseManager.queryList(
        RawSql("SELECT * FROM open_schedule WHERE item_id = ? ORDER BY ord", listOf(itemId.rawValue)),
    ) { OpenSchedule(it.string("name"), it.string("names"), it.string("values")) }
}
