/*
 * Turns an incoming push message into a system notification. parsePushMessage picks a TreespotCode
 * and sends it to one of three paths: a plain notification, one that opens a browser url, or one
 * that opens the app on an item or poll. All three paths build through getBaseBuilder and post
 * through showNotification, which uses one fixed id.
 */
package pl.norririo.treespot.lukow.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import java.util.UUID

import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.intro.IntroActivity

internal class NotificationCreator(private val context: Context) {
    private val smallIconResId get() = R.mipmap.ic_launcher
    private val baseNotColor get() = context.loadColor(R.color.black)
    private val channelId
        get() = context.getString(R.string.channel_id)
    private val channelName
        get() = context.getString(R.string.app_name)
    /**
     * Every notification from this class is posted under this id, so a new one replaces any
     * earlier one still on screen.
     */
    val UPDATE_NOTIFICATION_ID = 2
    var largeIcon: Bitmap? = null
        private set

    /**
     * The package's own launcher intent, with the package cleared and flags that start a new task
     * or bring the existing one forward.
     */
    private val resumeIntent: Intent =
        context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )!!.setPackage(null).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
    /**
     * This is the default tap action from getBaseBuilder, and createIntentNotification replaces
     * it.
     */
    private var pendingIntent = PendingIntent.getActivity(
        context,
        0,
        resumeIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )


    fun createNormalNotification(title: String, message: String) {
        val notification = getBaseBuilder(title, message).build()
        showNotification(notification)
    }

    private fun getBaseBuilder(title: String, message: String): NotificationCompat.Builder {
        // The channel is registered on every build so that it exists before the notification
        // refers to it on Android O and later. Registering an existing id again leaves its
        // importance unchanged.
        val builder = NotificationCompat.Builder(context, createChannelId())
            .setAutoCancel(true)
            .setContentText(message)
            .setContentTitle(title)
            .setContentIntent(pendingIntent)
        largeIcon?.let { builder.setLargeIcon(it) }
        builder.setColor(baseNotColor)
        builder.setSmallIcon(smallIconResId)
        return builder
    }


    private fun createIntentNotification(title: String, message: String, intent: Intent) {
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        val baseBuilder = getBaseBuilder(title, message)
        baseBuilder.setContentIntent(pendingIntent)
        showNotification(baseBuilder.build())
    }


    fun showNotification(notification: Notification) {
        with(
            context
                .getSystemService(
                    Context
                        .NOTIFICATION_SERVICE
                ) as NotificationManager
        ) {
            notify(UPDATE_NOTIFICATION_ID, notification)
        }
    }

    private fun createChannelId(): String {
        // Notification channels exist only from Android O. On older versions the returned id is
        // not used, and importance comes from the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = channelName
            val id = channelId
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(id, name, importance)
            channel.lightColor = baseNotColor
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        return channelId
    }


    /**
     * A tap opens the url with ACTION_VIEW in whatever app handles it, such as a browser.
     */
    fun createUrlNot(title: String, message: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        createIntentNotification(title, message, intent)
    }

    fun parsePushMessage(message: PushMessage) {
        val type: String? = message.data.type
        // The id arrives as text and is parsed to Int. A missing id gives null.
        val idFromMessage: Int? = message.data.id?.toInt()
        val url: String = message.data.url ?: ""
        val codeBest: TreespotCode? =
            if (type == "item") {
                idFromMessage?.let { ItemId(it) }?.let { TreespotCode.Id(it) }
            } else {
                null
            }
        val code = codeBest ?: TreespotCode.from(url)
        when (code) {
            is TreespotCode.Id -> createIntentNot(code, message)
            is TreespotCode.Url -> createUrlNot(message.pushTitle, message.body, code.url.url)
            is TreespotCode.Poll -> createIntentNot(code, message)
            is TreespotCode.Unknown -> createNormalNotification(message.pushTitle, message.body)
            // When there is no code, no notification is shown.
            null -> {}
        }

    }

    private fun createIntentNot(code: TreespotCode, message: PushMessage) {
        // CLEAR_TOP together with SINGLE_TOP reuses a running IntroActivity rather than stacking
        // another one.
        val intent = Intent(context, IntroActivity::class.java)
        intent.put(code, message.body)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        createIntentNotification(message.pushTitle, message.body, intent)
    }
}

/**
 * Stores the code's bundle with the message body saved as its title. The random action makes each
 * intent differ under filterEquals, so each one gets its own PendingIntent even though the request
 * code is shared.
 */
internal fun Intent.put(code: TreespotCode, message: String) {
    putExtras(code.toBundle().putTitle(message))
    action = UUID.randomUUID().toString()
}

/**
 * This is an empty string when the push has no title.
 */
val PushMessage.pushTitle: String
    get() = title ?: ""
