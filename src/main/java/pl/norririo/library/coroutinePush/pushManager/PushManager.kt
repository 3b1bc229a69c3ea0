/*
 * Connects a PushTransport to a PushListener. Construction routes incoming messages and new tokens
 * to the listener, and register passes the transport's token on. Topic subscriptions are mirrored
 * in a private preferences file, keyed by the topic name.
 */
package pl.norririo.library.coroutinePush.pushManager

import android.content.Context
import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.transport.PushTransport

/**
 * The app's push messages: registers with the transport, keeps the topics the user subscribed to
 * and hands each message to the listener.
 */
class PushManager(context: Context, private val transport: PushTransport, private val listener: PushListener) {

    private val preferences = context.getSharedPreferences("PUSH_TOPICS", Context.MODE_PRIVATE)

    init {
        transport.setReceivers(
            onMessage = listener::onPushReceived,
            onNewToken = { listener.onTokenRefreshed(it, this) },
        )
    }

    suspend fun register() = listener.onRegistered(transport.register(), this)

    fun isSubscribed(event: PushEvent): Boolean = preferences.getBoolean(event.name, false)

    suspend fun subscribe(event: PushEvent) {
        // The stored flag changes only after the transport call returns. If that call throws, the
        // flag keeps its old value.
        transport.subscribe(event.name)
        preferences.edit().putBoolean(event.name, true).apply()
    }

    suspend fun unsubscribe(event: PushEvent) {
        transport.unsubscribe(event.name)
        preferences.edit().putBoolean(event.name, false).apply()
    }
}
