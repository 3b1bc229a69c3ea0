// Stand-in for the Firebase Cloud Messaging transport of the app's push library: Firebase's
// servers and Play services are not on these machines. It registers the device under a local
// token, keeps its topic subscriptions, and delivers a message sent to a topic only to a device
// subscribed to it (runs and tests send them with send()).
package pl.norririo.library.coroutinePush.firebase

import java.util.UUID
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.library.coroutinePush.transport.PushTransport

class FirebasePushTransport : PushTransport {

    private val topics = mutableSetOf<String>()
    private var onMessage: (PushMessage) -> Unit = {}
    private var token: String? = null

    val subscribedTopics: Set<String> get() = topics.toSet()

    override suspend fun register(): String = token ?: UUID.randomUUID().toString().also { token = it }

    override suspend fun subscribe(topic: String) {
        topics += topic
    }

    override suspend fun unsubscribe(topic: String) {
        topics -= topic
    }

    override fun setReceivers(onMessage: (PushMessage) -> Unit, onNewToken: (String) -> Unit) {
        this.onMessage = onMessage
    }

    /**
     * A message to a topic reaches this device when it is subscribed to the topic.
     */
    fun send(topic: String, message: PushMessage): Boolean = (topic in topics).also { if (it) onMessage(message) }
}
