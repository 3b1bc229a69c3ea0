/*
 * Builds and posts system notifications for the waste-collection reminder feature, optionally with
 * a tap action that opens an activity. Both public create methods start from getBaseBuilder, which
 * calls createChannelId first, so on Android O and later the channel is registered before each
 * notification is built. showNotification then posts the result under the fixed
 * UPDATE_NOTIFICATION_ID.
 */
package pl.norririo.treespot.featureWasteCollection.reminder

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.featureWasteCollection.R

class NotificationCreator constructor(private val context: Context) {

    /**
     * Added to each notification only when non-null; this class never assigns it, because the
     * setter is private.
     */
    var largeIcon: Bitmap? = null
        private set

    /**
     * Every notification is posted with this same id, so a new one replaces any notification from
     * this class that is still shown.
     */
    val UPDATE_NOTIFICATION_ID = 2



    private fun getChannelId(): String {
        return context.getString(R.string.channel_id)
    }

    @DrawableRes
    private fun getSmallIconResId(): Int {
        return R.mipmap.ic_launcher
    }

    @ColorInt
    private fun getBaseNotColor(): Int {
        return context.loadColor(R.color.black)
    }

    private fun getChannelName(): String {
        return context.getString(R.string.app_name)
    }


    fun createNormalNotification(title: String, message: String) {
        val notification = getBaseBuilder(title, message).build()
        showNotification(notification)
    }



    /**
     * Returns an unbuilt builder so callers can add more, such as a content intent, before
     * build(). Auto-cancel removes the notification once the user taps it.
     */
    private fun getBaseBuilder(title: String, message: String): NotificationCompat.Builder {
        // createChannelId runs here on every call, so the channel always exists before the
        // notification that uses it is posted.
        val notificationBuilder = NotificationCompat.Builder(context, createChannelId())
            .setAutoCancel(true)
            .setContentText(message)
            .setContentTitle(title)

        largeIcon?.let { notificationBuilder.setLargeIcon(largeIcon) }

        notificationBuilder.setColor(getBaseNotColor())
        notificationBuilder.setSmallIcon(getSmallIconResId())

        return notificationBuilder
    }


    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent is reused and
     * its extras are replaced. FLAG_IMMUTABLE is required on Android 12 and later, which demand an
     * explicit mutability flag.
     */
    fun createIntentNotification(title: String, message: String, intent: Intent) {
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = getBaseBuilder(title, message)
        notificationBuilder.setContentIntent(pendingIntent)

        val notification: Notification = notificationBuilder.build()


        showNotification(notification)
    }

    fun showNotification(notification: Notification) {
        val mNotificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(UPDATE_NOTIFICATION_ID, notification)
    }

    @SuppressLint("NewApi")
    private fun createChannelId(): String {
        // Channels exist only from API 26, so older devices skip registration and the returned id
        // is only passed to the builder. Registering an id that already exists does not change its
        // importance, so repeating this for each notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Create the NotificationChannel
            val name = getChannelName()
            val importance = NotificationManager.IMPORTANCE_HIGH

            val mChannel = NotificationChannel(getChannelId(), name, importance)
            mChannel.lightColor = getBaseNotColor()
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(mChannel)
        }
        return getChannelId()
    }

}
