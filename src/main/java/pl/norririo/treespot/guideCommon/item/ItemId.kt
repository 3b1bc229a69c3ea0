package pl.norririo.treespot.guideCommon.item

import java.io.Serializable
import pl.norririo.framework.core.id.Id

/**
 * Identifier of a guide item; two ids are equal when their raw values are.
 */
data class ItemId(override val rawValue: Int) : Id, Serializable {
    companion object {
        fun fromId(id: Id) = ItemId(id.rawValue)
    }
}
