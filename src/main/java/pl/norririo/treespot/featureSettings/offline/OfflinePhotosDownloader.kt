/*
 * Lists the photo files to download: each id from the SQL query, named and addressed by the app's
 * configured photo size.
 */
package pl.norririo.treespot.featureSettings.offline

import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings

/**
 * The photos of the guide's content, in the size the app shows them.
 */
class OfflinePhotosDownloader : OfflineDownloader(FileType.PHOTO) {

    override fun files(): Map<String, String> {
        val size = ApplicationSettings.photoSize
        return TreespotDatabaseManager.queryList(RawSql(PHOTOS_SQL)) { it.getInt(0) }
            .associate { size.fileNameOf(it) to size.photoOf(it).url }
    }

    private companion object {
        /**
         * UNION merges item photos with image multimedia ids and drops duplicates, so each id
         * gives one file.
         */
        const val PHOTOS_SQL = "SELECT photo FROM item WHERE photo IS NOT NULL UNION SELECT id FROM multimedia WHERE kind = 'image'"
    }
}
