package pl.norririo.framework.core.id

/**
 * Identifier of an item the framework knows, by its raw number.
 */
interface Id {
    val rawValue: Int
}
