package pl.norririo.treespot.guideCommon.item

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * A guide item; lists tell two items apart by their ids.
 */
interface BaseItem : Named, IdentifiableEntity {
    val id: ItemId
    val categoryId: Int

    override fun equalsById(other: IdentifiableEntity): Boolean = other is BaseItem && other.id == id
}
