/*
 * Anything with a display name; PrimitivesModifier filters items by it.
 */
package pl.norririo.treespot.treespotCommon.baseItem

interface Named {
    val name: String
}
