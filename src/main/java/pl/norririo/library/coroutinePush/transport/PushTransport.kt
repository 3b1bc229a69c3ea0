package pl.norririo.library.coroutinePush.transport

import pl.norririo.library.coroutinePush.pushMessage.PushMessage

/**
 * What carries push messages to the device: registers it, subscribes it to topics, and hands on
 * each message and each new token.
 */
interface PushTransport {
    suspend fun register(): String
    suspend fun subscribe(topic: String)
    suspend fun unsubscribe(topic: String)
    fun setReceivers(onMessage: (PushMessage) -> Unit, onNewToken: (String) -> Unit)
}
