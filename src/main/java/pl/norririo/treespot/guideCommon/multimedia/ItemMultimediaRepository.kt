/*
 * Reads an item's multimedia rows and maps each to a sound or a scaled image by its kind column;
 * ties in ord are broken by id, so the order is stable.
 */
package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.guide.repository.stringOrNull
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId

interface ItemMultimediaRepository {
    suspend fun get(itemId: ItemId): List<ItemMultimedia>
}

/**
 * An item's photos and sounds in their order.
 */
class SqlItemMultimediaRepository : ItemMultimediaRepository {
    override suspend fun get(itemId: ItemId): List<ItemMultimedia> = TreespotDatabaseManager.queryList(
        RawSql("SELECT * FROM multimedia WHERE item_id = ? ORDER BY ord, id", listOf(itemId.rawValue)),
    ) { cursor ->
        val id = MultimediaId(cursor.int("id"))
        // The role is null for the item's own pictures, the ones filterNoRole keeps.
        val role = cursor.stringOrNull("role")
        // Only kind "sound" becomes Sound; any other kind becomes Image. The url column serves as
        // the sound's relative path or as the image's file name.
        if (cursor.string("kind") == "sound") ItemMultimedia.Sound(id, cursor.string("title"), cursor.string("url"), role)
        else ItemMultimedia.ScaledPhoto.Image(id, cursor.string("title"), cursor.string("description"), cursor.string("url"), role)
    }
}
