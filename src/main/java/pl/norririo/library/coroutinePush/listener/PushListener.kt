/*
 * Callbacks for push registration, token refresh and incoming messages; each token callback also
 * receives the PushManager.
 */
package pl.norririo.library.coroutinePush.listener

import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

interface PushListener {
    fun onRegistered(token: String, pushManager: PushManager)
    fun onTokenRefreshed(token: String, pushManager: PushManager)
    fun onPushReceived(message: PushMessage)
}
