package pl.norririo.library.logs.log

import kotlinx.serialization.Serializable

/**
 * Represents a message to be logged.
 * @param value The content of the message to be logged as a string.
 */
@Serializable
class Message(val value: String)
