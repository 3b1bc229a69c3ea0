/*
 * Loads the parameter values set for one item, joining each value with its parameter's name and
 * ordering by parameter id; an item without values gives an empty list.
 */
package pl.norririo.treespot.guideCommon.parameter

import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId

interface ParameterRepository {
    suspend fun getValuesForItem(itemId: ItemId): List<ParameterValue>
}

class SqlParameterRepository : ParameterRepository {
    /**
     * The inner join drops values whose parameter row is missing. Several values for one parameter
     * each come back as their own ParameterValue.
     */
    override suspend fun getValuesForItem(itemId: ItemId): List<ParameterValue> = TreespotDatabaseManager.queryList(
        RawSql(
            """SELECT p.id, p.name, v.value FROM parameter_value v JOIN parameter p ON p.id = v.parameter_id
               WHERE v.item_id = ? ORDER BY p.id""",
            listOf(itemId.rawValue),
        ),
    ) { ParameterValue(Parameter(it.int("id"), it.string("name")), it.string("value")) }
}
