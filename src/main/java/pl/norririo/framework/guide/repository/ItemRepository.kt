package pl.norririo.framework.guide.repository

import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Runs item queries on the guide database and converts their rows.
 */
class ItemRepository<T>(private val converter: ItemConverter<T>) {

    fun simpleGetAndConvertItem(sql: RawSql): T? = getAndConvertItems(sql).firstOrNull()

    fun getAndConvertItems(sql: RawSql): List<T> = TreespotDatabaseManager.queryList(sql, converter::convert)
}
