/*
 * Receives push library callbacks. Token registration and refresh are ignored, and each received
 * message goes to a new NotificationCreator built on the application context, which posts the
 * matching notification.
 */
package pl.norririo.treespot.lukow.push

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage

class AppPushListener : PushListener {
    override fun onRegistered(token: String, pushManager: PushManager) {
    }

    override fun onTokenRefreshed(token: String, pushManager: PushManager) {
    }

    override fun onPushReceived(message: PushMessage) {
        NotificationCreator(TreespotApplication.application).parsePushMessage(message)
    }
}
