/*
 * Builds a SELECT over the item table from mutable state: a set of columns, a list of WHERE
 * conditions, their positional arguments and the ORDER BY terms. Each with, filter, where and
 * orderBy call returns the same builder, so calls chain, and buildSql joins everything into one
 * RawSql. Arguments are appended in the same order as their conditions, so the ? placeholders line
 * up only if each condition's placeholder count matches its values.
 */
package pl.norririo.framework.treespot_database.sqlBuilder

import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Builds a query over guide items: the column groups asked for, the conditions (their values as
 * parameters) and the order.
 */
open class ItemSqlBuilder {

    /**
     * Keeps the order of first insertion and ignores repeats; for example, withSimple followed by
     * withAll still selects item.name once.
     */
    private val columns = linkedSetOf("item.id", "item.type")
    private val conditions = mutableListOf<String>()
    /**
     * One value for each ? across all conditions, in the order the conditions were added.
     */
    private val args = mutableListOf<Any>()
    private val orders = mutableListOf<String>()

    /**
     * Passes the column names of the kinds the predicate accepts; for example, { it.isPlace ||
     * it.isEvent } gives place and event.
     */
    fun filterByType(filter: (ItemType) -> Boolean) =
        filter(FilterOption.IN("item.type", ItemType.values().filter(filter).map { it.column }))

    fun withSimple() = withColumns(
        "item.name", "item.category_id", "item.photo", "item.latitude", "item.longitude", "item.address", "item.weight",
    )

    fun withDateAdd() = withColumns("item.date_add")

    fun withEventAttributes() = withColumns(
        "item.date_start", "item.date_end", "item.custom_attributes", "item.postal_code", "item.city",
    )

    /**
     * is_in_planner is 1 when a favourite row holds the item's id, and 0 otherwise.
     */
    open fun withAll() = withSimple().withDateAdd().withEventAttributes().withColumns(
        "item.description", "item.www", "item.email", "item.phone", "item.recommended", "item.parent_id",
        "item.date_modify", "item.duration", "item.length", "item.route",
        "EXISTS (SELECT 1 FROM favourite WHERE favourite.item_id = item.id) AS is_in_planner",
    )

    /**
     * Both columns are also part of withAll; the set keeps a single copy of each.
     */
    fun withTripAttributes() = withColumns("item.duration", "item.length")

    fun withFacebookUrl() = withColumns("item.facebook_url")

    fun filterById(option: (column: String) -> FilterOption) = filter(option("item.id"))

    fun filter(option: FilterOption) = where(option.condition, option.args)

    /**
     * Items of any of the categories, as their own category or one they are listed in.
     */
    fun filterByCategories(ids: List<Int>) = FilterOption.IN("category_id", ids).let { option ->
        where(
            "(item.${option.condition} OR item.id IN (SELECT item_id FROM item_category WHERE ${option.condition}))",
            option.args + option.args,
        )
    }

    /**
     * The condition is joined to the others with AND, and its values go to the end of args.
     */
    fun where(condition: String, values: List<Any> = emptyList()) = apply {
        conditions += condition
        args.addAll(values)
    }

    fun orderBy(expression: String, ascending: Boolean) = apply {
        // For example, orderBy("item.name", true) adds "item.name ASC"; terms from earlier calls
        // sort first.
        orders += expression + if (ascending) " ASC" else " DESC"
    }

    /**
     * Protected so that subclasses can add their own column groups.
     */
    protected fun withColumns(vararg names: String) = apply { columns += names }

    fun buildSql(): RawSql = RawSql(
        buildString {
            append("SELECT ${columns.joinToString()} FROM item")
            // With no conditions there is no WHERE clause, so every item is returned.
            if (conditions.isNotEmpty()) append(" WHERE ${conditions.joinToString(" AND ")}")
            // item.id is always the last key, which makes ties deterministic;
            // orderBy("item.weight", false) gives ORDER BY item.weight DESC, item.id ASC.
            append(" ORDER BY ${(orders + "item.id ASC").joinToString()}")
        },
        args.toList(),
    )
}
