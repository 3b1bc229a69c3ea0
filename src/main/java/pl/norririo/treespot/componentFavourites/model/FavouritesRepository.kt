package pl.norririo.treespot.componentFavourites.model

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The items the user keeps as favourites, in the database's favourite table (a sync keeps it).
 */
class FavouritesRepository {

    suspend fun isFavourite(itemId: ItemId): Boolean = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.queryList(RawSql("SELECT item_id FROM favourite WHERE item_id = ?", listOf(itemId.rawValue))) { it }.isNotEmpty()
    }

    suspend fun add(itemId: ItemId) = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database.execSQL("INSERT OR IGNORE INTO favourite (item_id) VALUES (?)", arrayOf(itemId.rawValue))
    }

    suspend fun remove(itemId: ItemId) = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.database.execSQL("DELETE FROM favourite WHERE item_id = ?", arrayOf(itemId.rawValue))
    }

    companion object {
        /**
         * The condition that keeps only favourite items, for an item query.
         */
        const val IS_FAVOURITE = "item.id IN (SELECT item_id FROM favourite)"
    }
}
