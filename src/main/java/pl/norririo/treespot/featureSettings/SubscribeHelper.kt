/*
 * Passes subscription checks and changes for one PushEvent each straight to the push manager,
 * returning its result or error unchanged.
 */
package pl.norririo.treespot.featureSettings

import pl.norririo.library.coroutinePush.event.PushEvent
import pl.norririo.library.coroutinePush.pushManager.PushManager

/**
 * The push topics the user takes.
 */
class SubscribeHelper(private val pushManager: PushManager) {

    suspend fun isSubscribedToEvent(event: PushEvent): Boolean = pushManager.isSubscribed(event)

    suspend fun subscribeToEvent(event: PushEvent) = pushManager.subscribe(event)

    suspend fun unsubscribeFromEvent(event: PushEvent) = pushManager.unsubscribe(event)
}
