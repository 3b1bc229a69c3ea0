package pl.norririo.library.baseEntity

/**
 * An entity that lists can tell apart from others by its identity, whatever its contents.
 */
interface IdentifiableEntity {
    fun equalsById(other: IdentifiableEntity): Boolean
}
