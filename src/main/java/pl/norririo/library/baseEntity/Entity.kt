package pl.norririo.library.baseEntity

/**
 * An entity identified by a number.
 */
open class Entity(open val id: Int) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity): Boolean = other is Entity && other.id == id
}
