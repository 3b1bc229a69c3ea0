package pl.norririo.framework.treespot_database.sqlBuilder

/**
 * Kinds of guide item, as the item table's type column names them.
 */
enum class ItemType(val column: String) {
    PLACE("place"),
    EVENT("event"),
    ARTICLE("article"),
    TRIP("trip");

    val isPlace get() = this == PLACE
    val isEvent get() = this == EVENT
    val isArticle get() = this == ARTICLE
    val isTrip get() = this == TRIP
}
