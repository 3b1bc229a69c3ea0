/*
 * Reads waste collection data through TreespotDatabaseManager and assembles it into full objects.
 * Can types are loaded into a map by id, each point gets its types through trash_can_type_link,
 * and each date row is matched to its point and type in memory. The public suspend methods move
 * the work to the IO dispatcher, while getFavouriteDatesOn blocks and is called directly by the
 * reminder worker. Days are stored as zero-padded yyyy-MM-dd text, so comparing the strings
 * compares the days.
 */
package pl.norririo.framework.wasteCollectionRepository

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.guide.repository.doubleOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCanAttributes
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.framework.wasteCollectionCommon.wasteCollectionDate.WasteCollectionDate
import pl.norririo.framework.wasteCollectionCommon.wasteType.WasteType
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * The waste collection part of the guide database: can types, collection points with their dates,
 * waste types, and the points the user keeps in favourites (which a sync keeps).
 */
class WasteCollectionRepository {

    /**
     * The map is built in id order, so its values come out sorted by id.
     */
    suspend fun getTrashCanTypes(): List<TrashCanType> = io { trashCanTypes().values.toList() }

    suspend fun getTrashCanType(id: Int): TrashCanType? = io { trashCanTypes()[id] }

    /**
     * "1" is an always-true condition, so every point is returned.
     */
    suspend fun getTrashCans(): List<TrashCan> = io { trashCans("1", emptyList()) }

    /**
     * Null when no point has this id.
     */
    suspend fun getTrashCan(id: Int): TrashCan? = io { trashCans("t.id = ?", listOf(id)).firstOrNull() }

    /**
     * The point's collections from today on, soonest first.
     */
    suspend fun getDates(trashCanId: Int): List<WasteCollectionDate> = io {
        // Comparing strings works because every field is zero-padded: day 09 sorts before day 10.
        dates("trash_can_id = ? AND date >= ?", listOf(trashCanId, today()), "date")
    }

    /**
     * The next collection of each can type at each favourite point, soonest first.
     */
    suspend fun getFavouriteDates(): List<WasteCollectionDate> = io {
        // MIN(date) with GROUP BY gives one row for each point and can type pair, holding its
        // earliest day from today on; two paper dates at one point give a single row with the
        // earlier day.
        dates("date >= ? AND trash_can_id IN (SELECT trash_can_id FROM favourite_trash_can)", listOf(today()), "MIN(date)", grouped = true)
    }

    /**
     * The collections at favourite points on the given day.
     */
    fun getFavouriteDatesOn(day: Date): List<WasteCollectionDate> =
        dates("date = ? AND trash_can_id IN (SELECT trash_can_id FROM favourite_trash_can)", listOf(format(day)), "date")

    /**
     * All waste types by name, or those that go into one can type.
     */
    suspend fun getWasteTypes(trashCanTypeId: Int? = null): List<WasteType> = io {
        // No id means all waste types; both queries sort by name.
        val sql = if (trashCanTypeId == null) {
            RawSql("SELECT id, name, icon, trash_can_type_id FROM waste_type ORDER BY name")
        } else {
            RawSql("SELECT id, name, icon, trash_can_type_id FROM waste_type WHERE trash_can_type_id = ? ORDER BY name", listOf(trashCanTypeId))
        }
        TreespotDatabaseManager.queryList(sql) { WasteType(it.int("id"), it.string("name"), it.icon(), it.int("trash_can_type_id")) }
    }

    suspend fun addToFavourites(trashCanId: Int) = io {
        // trash_can_id is the table's primary key and conflicts are ignored, so adding a point
        // that is already a favourite keeps a single row.
        TreespotDatabaseManager.database.insertWithOnConflict(
            FAVOURITES, null, ContentValues().apply { put("trash_can_id", trashCanId) }, SQLiteDatabase.CONFLICT_IGNORE,
        )
    }

    suspend fun removeFromFavourites(trashCanId: Int) = io {
        // Deleting a point that is not a favourite removes nothing.
        TreespotDatabaseManager.database.delete(FAVOURITES, "trash_can_id = ?", arrayOf(trashCanId.toString()))
    }

    /**
     * Queried again on every call; nothing is cached between calls.
     */
    private fun trashCanTypes(): Map<Int, TrashCanType> =
        TreespotDatabaseManager.queryList(RawSql("SELECT id, name, icon FROM trash_can_type ORDER BY id")) {
            TrashCanType(it.int("id"), it.string("name"), it.icon())
        }.associateBy { it.id }

    private fun trashCans(where: String, args: List<Any>, types: Map<Int, TrashCanType> = trashCanTypes()): List<TrashCan> {
        // Links for all points, sorted by type id, so each point's types end up in type id order.
        val links = TreespotDatabaseManager.queryList(RawSql("SELECT trash_can_id, trash_can_type_id FROM trash_can_type_link ORDER BY trash_can_type_id")) {
            it.int("trash_can_id") to it.int("trash_can_type_id")
        }
        // The where text goes straight into the SQL, and its values are bound through args.
        val sql = RawSql(
            """SELECT t.id, t.name, t.latitude, t.longitude,
                   EXISTS (SELECT 1 FROM $FAVOURITES f WHERE f.trash_can_id = t.id) AS in_favourites
               FROM trash_can t WHERE $where ORDER BY t.name""",
            args,
        )
        return TreespotDatabaseManager.queryList(sql) { cursor ->
            val id = cursor.int("id")
            // A missing coordinate becomes 0.0, links to unknown type ids are dropped, and EXISTS
            // yields 1 for a favourite.
            TrashCan(
                id,
                cursor.string("name"),
                LatLngAlt.create(cursor.doubleOrNull("latitude") ?: 0.0, cursor.doubleOrNull("longitude") ?: 0.0),
                links.filter { it.first == id }.mapNotNull { types[it.second] },
                TrashCanAttributes(cursor.int("in_favourites") == 1),
            )
        }
    }

    /**
     * date is the selected expression, aliased as day: "date" for plain rows, or "MIN(date)"
     * together with grouped.
     */
    private fun dates(where: String, args: List<Any>, date: String, grouped: Boolean = false): List<WasteCollectionDate> {
        val types = trashCanTypes()
        // All points are loaded once and indexed by id, so each date row needs a single map
        // lookup.
        val trashCans = trashCans("1", emptyList(), types).associateBy { it.id }
        val sql = RawSql(
            """SELECT trash_can_id, trash_can_type_id, $date AS day FROM waste_collection_date WHERE $where
               ${if (grouped) "GROUP BY trash_can_id, trash_can_type_id" else ""} ORDER BY day, trash_can_id, trash_can_type_id""",
            args,
        )
        return TreespotDatabaseManager.queryList(sql) { cursor ->
            val trashCan = trashCans[cursor.int("trash_can_id")]
            val type = types[cursor.int("trash_can_type_id")]
            // Rows whose point or type is not found are dropped; the day is parsed as midnight in
            // the default time zone.
            if (trashCan == null || type == null) null else WasteCollectionDate(trashCan, type, DAY_FORMAT.get()!!.parse(cursor.string("day"))!!)
        }.filterNotNull()
    }

    /**
     * A null icon column stays null; otherwise the id becomes a small-size photo.
     */
    private fun Cursor.icon() = intOrNull("icon")?.let { ImageSize.SMALL.photoOf(it) }

    /**
     * Today's date in the device's time zone, in the stored text format.
     */
    private fun today() = format(Date())

    private fun format(day: Date) = DAY_FORMAT.get()!!.format(day)

    /**
     * Runs the blocking database work on the IO dispatcher.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(DispatcherProvider.IO) { block() }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter through
     * ThreadLocal.
     */
    private companion object {
        const val FAVOURITES = "favourite_trash_can"

        /** How the database writes collection days: "2026-12-17". */
        val DAY_FORMAT: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    }
}
