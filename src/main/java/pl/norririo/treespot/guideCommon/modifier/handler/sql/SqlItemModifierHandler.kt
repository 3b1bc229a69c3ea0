/*
 * Translates list modifiers into clauses of an ItemSqlBuilder. withModifiers applies them to one
 * builder in list order. SqlItemModifierHandler makes a fresh builder on each call, applies the
 * modifiers, and passes the finished SQL to onSql. Query adds nothing here, because
 * ListItemModifierHandler searches names in the loaded list.
 */
package pl.norririo.treespot.guideCommon.modifier.handler.sql

import pl.norririo.framework.guide.repository.DATE_FORMAT
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * Puts the modifiers the database can apply into a new query and hands the query on.
 */
class SqlItemModifierHandler<B : ItemSqlBuilder>(
    private val createBuilder: () -> B,
    private val onSql: suspend (RawSql) -> Unit,
) {
    /**
     * A new builder on each call keeps clauses from an earlier call out of the next query.
     */
    suspend fun handle(modifiers: List<ItemModifier>) = onSql(createBuilder().withModifiers(modifiers).buildSql())
}

/**
 * Puts the modifiers the database can apply into this query.
 */
fun <B : ItemSqlBuilder> B.withModifiers(modifiers: List<ItemModifier>): B = apply {
    // EventsByMinDays keeps events whose end is on or after from, formatted with DATE_FORMAT, and
    // orders them by start; the days limit is left to EventPositionableItemModifierHandler. The
    // Length and Duration bounds are inclusive at both ends, because they use BETWEEN.
    modifiers.forEach { modifier ->
        when (modifier) {
            is ItemModifier.Sort.CreateDate -> orderBy("item.date_add", modifier.ascending)
            is ItemModifier.Sort.Weight -> orderBy("item.weight", modifier.ascending)
            is ItemModifier.Sort.EventsByMinDays -> where("item.date_end >= ?", listOf(DATE_FORMAT.get()!!.format(modifier.from)))
                .orderBy("item.date_start", true)
            is ItemModifier.Id -> filter(FilterOption.EQ("item.id", modifier.itemId.rawValue))
            is ItemModifier.Categories -> filterByCategories(modifier.ids)
            is ItemModifier.Length -> where("item.length BETWEEN ? AND ?", listOf(modifier.from, modifier.to))
            is ItemModifier.Duration -> where("item.duration BETWEEN ? AND ?", listOf(modifier.from, modifier.to))
            is ItemModifier.Query -> Unit
        }
    }
}
