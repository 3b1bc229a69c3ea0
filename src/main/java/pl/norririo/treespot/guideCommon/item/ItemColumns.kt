package pl.norririo.treespot.guideCommon.item

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.guide.repository.doubleOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * Readers of the item table's columns that every kind of item has.
 */
internal fun Cursor.itemId() = ItemId(int("id"))

internal fun Cursor.photoId() = intOrNull("photo")?.let(::MultimediaId)

internal fun Cursor.hasPosition() = doubleOrNull("latitude") != null && doubleOrNull("longitude") != null

internal fun Cursor.position() = BaseLatLngAlt(doubleOrNull("latitude") ?: 0.0, doubleOrNull("longitude") ?: 0.0)

internal fun Cursor.description() = HtmlDescription(string("description"))
internal fun Cursor.www() = Www(string("www"))
internal fun Cursor.email() = EmailAddress(string("email"))
internal fun Cursor.numbers() = PhoneNumbers(string("phone"))
internal fun Cursor.isRecommended() = int("recommended") == 1
internal fun Cursor.isFavourite() = int("is_in_planner") == 1

/**
 * The item and the items that a relation of the given kind names, in the relation's order.
 */
internal fun relatedItems(itemId: ItemId, kind: String) = RawSql(
    """SELECT item.*, EXISTS (SELECT 1 FROM favourite WHERE favourite.item_id = item.id) AS is_in_planner
       FROM item JOIN item_relation r ON r.related_id = item.id WHERE r.item_id = ? AND r.kind = ? ORDER BY r.ord""",
    listOf(itemId.rawValue, kind),
)

/**
 * The items that name the given item in a relation of the given kind.
 */
internal fun relatingItems(itemId: ItemId, kind: String) = RawSql(
    """SELECT item.* FROM item JOIN item_relation r ON r.item_id = item.id
       WHERE r.related_id = ? AND r.kind = ? ORDER BY item.name""",
    listOf(itemId.rawValue, kind),
)

/**
 * The item's kind as the item table holds it (an `ItemType`'s column), or null for an item the
 * database does not know.
 */
suspend fun loadItemType(itemId: ItemId): String? = withContext(DispatcherProvider.IO) {
    TreespotDatabaseManager.queryList(RawSql("SELECT type FROM item WHERE id = ?", listOf(itemId.rawValue))) { it.getString(0) }
}.firstOrNull()

internal const val EVENT_PLACE = "event_place"
internal const val TRIP_PLACE = "trip_place"
