package pl.norririo.treespot.treespotCommon.attributes.interferer

import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * Lets the caller of a repository narrow the items it gets back.
 */
class PrimitivesModifier {
    private val conditions = mutableListOf<(Named) -> Boolean>()

    fun keepIf(condition: (Named) -> Boolean) {
        conditions += condition
    }

    fun <T : Named> applyTo(items: List<T>): List<T> = items.filter { item -> conditions.all { it(item) } }
}
