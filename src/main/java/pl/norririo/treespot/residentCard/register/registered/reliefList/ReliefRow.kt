/*
 * Wraps a Relief as a list row whose identity is the relief's id.
 */
package pl.norririo.treespot.residentCard.register.registered.reliefList

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.multiplatform.lukow.sdk.relief.Relief

class ReliefRow(val relief: Relief): IdentifiableEntity {

    /**
     * A non-ReliefRow gives null on the right side, so it matches only when this relief's id is
     * itself null.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean {
        return relief.id == (other as? ReliefRow)?.relief?.id
    }
}
