/*
 * Creates the guide's SQLite schema the first time the database file is opened, by running each
 * statement of SCHEMA in turn. CONTENT_TABLES names the tables that
 * TreespotDatabaseManager.replaceContent empties and refills on every sync. The favourite and
 * favourite_trash_can tables are created here but left out of that list, so the user's picks
 * survive a sync.
 */
package pl.norririo.framework.treespot_database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The guide's own database: the content tables that every sync replaces, and the user's
 * favourites, which a sync keeps.
 */
internal class TreespotDatabaseHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // execSQL runs a single statement, so each SCHEMA string holds exactly one CREATE TABLE;
        // no table declares foreign keys, so their order does not matter.
        SCHEMA.forEach(db::execSQL)
    }

    /**
     * There is nothing to migrate at VERSION 1; a raised VERSION reaches here and leaves the
     * existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        const val NAME = "treespot.db"
        /**
         * Passed to SQLiteOpenHelper; on an installed database, only a higher value than the
         * stored one leads to onUpgrade.
         */
        const val VERSION = 1

        /**
         * Every SCHEMA table except the two favourite tables. A new content table has to go into
         * both lists, or a sync will neither clear it nor fill it.
         */
        val CONTENT_TABLES = listOf(
            "item", "category", "item_category", "multimedia", "parameter", "parameter_value", "item_relation",
            "open_schedule", "trash_can_type", "trash_can", "trash_can_type_link", "waste_type", "waste_collection_date",
        )

        /**
         * `values` is backquoted because VALUES is an SQL keyword, and the manager backquotes
         * every column it writes in the same way. The link tables have no key, so they accept
         * duplicate rows, while each favourite table's key allows one row per id.
         */
        private val SCHEMA = listOf(
            """CREATE TABLE item (id INTEGER PRIMARY KEY, type TEXT NOT NULL, name TEXT NOT NULL, category_id INTEGER,
                photo INTEGER, latitude REAL, longitude REAL, address TEXT, postal_code TEXT, city TEXT,
                description TEXT, www TEXT, email TEXT, phone TEXT, recommended INTEGER, weight INTEGER,
                parent_id INTEGER, facebook_url TEXT, date_add TEXT, date_modify TEXT, custom_attributes TEXT,
                date_start TEXT, date_end TEXT, duration INTEGER, length REAL, route TEXT)""",
            "CREATE TABLE category (id INTEGER PRIMARY KEY, parent_id INTEGER, name TEXT NOT NULL, photo INTEGER)",
            "CREATE TABLE item_category (item_id INTEGER, category_id INTEGER)",
            """CREATE TABLE multimedia (id INTEGER PRIMARY KEY, item_id INTEGER, kind TEXT, title TEXT,
                description TEXT, url TEXT, role TEXT, ord INTEGER)""",
            "CREATE TABLE parameter (id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE parameter_value (item_id INTEGER, parameter_id INTEGER, value TEXT)",
            "CREATE TABLE item_relation (item_id INTEGER, related_id INTEGER, kind TEXT, ord INTEGER)",
            "CREATE TABLE open_schedule (item_id INTEGER, name TEXT, names TEXT, `values` TEXT, ord INTEGER)",
            "CREATE TABLE favourite (item_id INTEGER PRIMARY KEY)",
            "CREATE TABLE trash_can_type (id INTEGER PRIMARY KEY, name TEXT, icon INTEGER)",
            "CREATE TABLE trash_can (id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL)",
            "CREATE TABLE trash_can_type_link (trash_can_id INTEGER, trash_can_type_id INTEGER)",
            "CREATE TABLE waste_type (id INTEGER PRIMARY KEY, name TEXT, icon INTEGER, trash_can_type_id INTEGER)",
            "CREATE TABLE waste_collection_date (trash_can_id INTEGER, trash_can_type_id INTEGER, date TEXT)",
            "CREATE TABLE favourite_trash_can (trash_can_id INTEGER PRIMARY KEY)",
        )
    }
}
