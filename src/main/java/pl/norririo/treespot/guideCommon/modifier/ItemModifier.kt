package pl.norririo.treespot.guideCommon.modifier

import java.io.Serializable
import java.util.Date
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What a list asks of its items: an order, a filter. The SQL handler applies what the database
 * can, the list handlers the rest.
 */
sealed class ItemModifier : Serializable {

    sealed class Sort : ItemModifier() {
        data class CreateDate(val ascending: Boolean) : Sort()
        data class Weight(val ascending: Boolean) : Sort()

        /**
         * Events not yet over at [from], by start; a list shows those starting within [days] days.
         */
        data class EventsByMinDays(val from: Date, val days: Int) : Sort()
    }

    data class Id(val itemId: ItemId) : ItemModifier()

    data class Categories(val ids: List<Int>) : ItemModifier()

    /**
     * Trips from [from] to [to] kilometres long.
     */
    data class Length(val from: Double, val to: Double) : ItemModifier()

    /**
     * Trips taking from [from] to [to] minutes.
     */
    data class Duration(val from: Int, val to: Int) : ItemModifier()

    /**
     * Names containing the text, ignoring case and Polish signs.
     */
    data class Query(val text: String) : ItemModifier()
}
