/*
 * Reads categories with hand-written SQL. getCategoriesOf finds the categories one item belongs
 * to. getCategoryTree groups the categories used by one item type under their top-level parents.
 * Both map rows to Category.Child the same way.
 */
package pl.norririo.treespot.guideCommon.category.repository

import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.item.ItemId

interface CategoryRepository {
    suspend fun getCategoriesOf(itemId: ItemId): List<Category.Child>

    /**
     * The categories that items of the type have, under their parents.
     */
    suspend fun getCategoryTree(type: ItemType): List<Category.Parent>
}

/**
 * An item's categories: its own first, then those it is also listed in.
 */
class SqlCategoryRepository : CategoryRepository {
    /**
     * The ORDER BY comparison is 1 for the item's own category_id and 0 for the others, so sorting
     * it descending puts that category first and the rest follow by id. An unknown item id gives
     * an empty list, because the join finds no item.
     */
    override suspend fun getCategoriesOf(itemId: ItemId): List<Category.Child> = TreespotDatabaseManager.queryList(
        RawSql(
            """SELECT c.id, c.parent_id, c.name FROM category c JOIN item i ON i.id = ?
               WHERE c.id = i.category_id OR c.id IN (SELECT category_id FROM item_category WHERE item_id = i.id)
               ORDER BY c.id = i.category_id DESC, c.id""",
            listOf(itemId.rawValue),
        ),
    ) { Category.Child(it.int("id"), it.string("name"), it.intOrNull("parent_id")) }

    override suspend fun getCategoryTree(type: ItemType): List<Category.Parent> {
        // Only categories that some item of the type holds as its own category_id; item_category
        // links are not counted here.
        val children = TreespotDatabaseManager.queryList(
            RawSql("SELECT id, parent_id, name FROM category WHERE id IN (SELECT category_id FROM item WHERE type = ?) ORDER BY id", listOf(type.column)),
        ) { Category.Child(it.int("id"), it.string("name"), it.intOrNull("parent_id")) }
        // Attaches to each top-level category the children whose parentId matches, then drops
        // parents left without any. A child whose parent is not top-level, or which is itself
        // top-level, ends up under no parent.
        return TreespotDatabaseManager.queryList(RawSql("SELECT id, name FROM category WHERE parent_id IS NULL ORDER BY id")) {
            Category.Parent(it.int("id"), it.string("name"), children.filter { child -> child.parentId == it.int("id") })
        }.filter { it.children.isNotEmpty() }
    }
}
