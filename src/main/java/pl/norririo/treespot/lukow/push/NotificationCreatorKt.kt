@file:JvmName("NotificationCreatorKt")

package pl.norririo.treespot.lukow.push

import android.content.Intent

import java.util.UUID

import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.treespot.guideCommon.code.TreespotCode

/**
 * The stored "title" is whatever message is passed; the push body is passed here.
 */
internal fun Intent.put(code: TreespotCode, message: String) {
    putExtras(code.toBundle().putTitle(message))
    // A unique action keeps each PendingIntent distinct so extras are not overwritten.
    action = UUID.randomUUID().toString()
}

val PushMessage.pushTitle: String
    get() = title ?: ""
