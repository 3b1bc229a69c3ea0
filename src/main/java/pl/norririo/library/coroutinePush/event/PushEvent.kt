package pl.norririo.library.coroutinePush.event

/**
 * A topic of push messages the user may subscribe to.
 */
data class PushEvent(val name: String)
