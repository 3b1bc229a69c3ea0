package pl.norririo.framework.treespot_database

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Opens the guide database and tells the open lists when its content was replaced.
 */
object TreespotDatabaseManager {

    /**
     * A list busy elsewhere gets the latest update when it is free, and never holds up the others.
     */
    private val updates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Emits true each time a sync has replaced the content.
     */
    val observeDatabaseUpdate: Flow<Boolean> = updates

    private var helper: TreespotDatabaseHelper? = null
    private var openedFor: Application? = null

    /**
     * The database of the running application; a new application (as in tests) opens its own.
     */
    val database: SQLiteDatabase
        @Synchronized get() {
            val application = TreespotApplication.application
            if (openedFor !== application) {
                helper?.close()
                helper = TreespotDatabaseHelper(application)
                openedFor = application
            }
            return helper!!.writableDatabase
        }

    fun query(sql: RawSql): Cursor = database.rawQuery(sql.sql, sql.stringArgs)

    fun <T> queryList(sql: RawSql, read: (Cursor) -> T): List<T> = query(sql).use { cursor ->
        buildList { while (cursor.moveToNext()) add(read(cursor)) }
    }

    /**
     * Replaces the content tables with the given rows in one transaction, then tells the lists.
     */
    fun replaceContent(tables: Map<String, List<JsonObject>>) {
        val db = database
        db.beginTransaction()
        try {
            TreespotDatabaseHelper.CONTENT_TABLES.forEach { table ->
                db.delete(table, null, null)
                tables[table].orEmpty().forEach { row -> db.insertOrThrow(table, null, row.toContentValues()) }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        updates.tryEmit(true)
    }

    private fun JsonObject.toContentValues() = ContentValues().also { values ->
        forEach { (column, value) ->
            val primitive = value as? JsonPrimitive
            when {
                primitive == null || primitive is JsonNull -> values.putNull("`$column`")
                primitive.isString -> values.put("`$column`", primitive.content)
                primitive.booleanOrNull != null -> values.put("`$column`", if (primitive.booleanOrNull!!) 1 else 0)
                primitive.longOrNull != null -> values.put("`$column`", primitive.longOrNull)
                else -> values.put("`$column`", primitive.doubleOrNull)
            }
        }
    }
}
