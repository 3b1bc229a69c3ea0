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
    suspend fun handle(modifiers: List<ItemModifier>) {
        val builder = createBuilder()
        modifiers.forEach { modifier ->
            when (modifier) {
                is ItemModifier.Sort.CreateDate -> builder.orderBy("item.date_add", modifier.ascending)
                is ItemModifier.Sort.Weight -> builder.orderBy("item.weight", modifier.ascending)
                is ItemModifier.Sort.EventsByMinDays -> builder
                    .where("item.date_end >= ?", listOf(DATE_FORMAT.get()!!.format(modifier.from)))
                    .orderBy("item.date_start", true)
                is ItemModifier.Id -> builder.filter(FilterOption.EQ("item.id", modifier.itemId.rawValue))
                is ItemModifier.Categories -> builder.filterByCategories(modifier.ids)
                is ItemModifier.Length -> builder.where("item.length BETWEEN ? AND ?", listOf(modifier.from, modifier.to))
                is ItemModifier.Duration -> builder.where("item.duration BETWEEN ? AND ?", listOf(modifier.from, modifier.to))
                is ItemModifier.Query -> Unit
            }
        }
        onSql(builder.buildSql())
    }
}
