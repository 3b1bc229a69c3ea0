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
     * The categories that items of the type are in, under their parents.
     */
    suspend fun getCategoriesOfType(type: ItemType): List<Category.Parent>
}

/**
 * An item's categories: its own first, then those it is also listed in.
 */
class SqlCategoryRepository : CategoryRepository {
    override suspend fun getCategoriesOf(itemId: ItemId): List<Category.Child> = TreespotDatabaseManager.queryList(
        RawSql(
            """SELECT c.id, c.parent_id, c.name FROM category c JOIN item i ON i.id = ?
               WHERE c.id = i.category_id OR c.id IN (SELECT category_id FROM item_category WHERE item_id = i.id)
               ORDER BY c.id = i.category_id DESC, c.id""",
            listOf(itemId.rawValue),
        ),
    ) { Category.Child(it.int("id"), it.string("name"), it.intOrNull("parent_id")) }

    override suspend fun getCategoriesOfType(type: ItemType): List<Category.Parent> = TreespotDatabaseManager.queryList(
        RawSql(
            """SELECT c.id, c.name, p.id AS parent_id, p.name AS parent_name FROM category c JOIN category p ON p.id = c.parent_id
               WHERE c.id IN (SELECT category_id FROM item WHERE type = ?)
                  OR c.id IN (SELECT ic.category_id FROM item_category ic JOIN item i ON i.id = ic.item_id WHERE i.type = ?)
               ORDER BY p.id, c.id""",
            listOf(type.column, type.column),
        ),
    ) { Category.Child(it.int("id"), it.string("name"), it.int("parent_id")) to it.string("parent_name") }
        .groupBy({ (child, parentName) -> child.parentId!! to parentName }, { it.first })
        .map { (parent, children) -> Category.Parent(parent.first, parent.second, children) }
}
