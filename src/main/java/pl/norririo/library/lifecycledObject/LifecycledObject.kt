package pl.norririo.library.lifecycledObject

/**
 * A one-time message for a screen: the first observer that takes it consumes it, so it is not
 * shown again after a rotation.
 */
class LifecycledObject<T>(private val value: T) {
    private var consumed = false

    @Synchronized
    fun consume(): T? = if (consumed) null else value.also { consumed = true }

    fun peek(): T = value
}
