/*
 * Shows incoming push messages as system notifications under one general channel. Each call
 * creates the channel when needed and turns the message id into a notification id. It then builds
 * a tap intent that opens the startup screen with the message, fills one shared builder and posts
 * the result. Because the builder is created once and reused for every message, each optional part
 * is cleared before it is set again.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.api.AuthSession
import app.fragment.PendingIntentFlags
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.startup.StartupActivity
import gr.vallarel.utils.downloadBitmap
import notifications.PushNotificationView
import vallarel.sdk.domain.entities.notifications.ExpandedBody
import vallarel.sdk.domain.entities.notifications.ExpandedImage
import vallarel.sdk.domain.entities.notifications.PushNotification
import java.util.Random

class PushNotificationDisplayer(
    private val session: AuthSession,
    private val context: Context
) : PushNotificationView {

    private val channelId =
        context.getString(R.string.notification_general_channel_id)
    private val channelName =
        context.getString(R.string.notification_general_channel_name)
    private val channelColor =
        ContextCompat.getColor(context, R.color.vallarel_color_1)
    /**
     * One builder is kept for the object's whole life, so every call overwrites the fields the
     * previous call set, and optional fields must be reset explicitly.
     */
    private val builder =
        NotificationCompat.Builder(context, channelId)
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun isNotificationEnabled(): Boolean =
        session.isExpired()

    override fun showNotification(notification: PushNotification) {
        createNotificationChannel()
        // The parsed number serves as both the notification id and the PendingIntent request code.
        // Posting with an id already on screen replaces that notification, and distinct ids keep
        // their tap intents apart.
        val notificationId =
            parseNotificationId(notification.id)
        val contentIntent =
            createContentIntent(notification, notificationId)
        val builtNotification =
            buildNotification(
                notification,
                contentIntent
            )
        notificationManager.notify(
            notificationId,
            builtNotification
        )
    }

    private fun buildNotification(
        notification: PushNotification,
        pendingIntent: PendingIntent
    ): Notification {
        return builder.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSubText(notification.body)
            .setContentIntent(pendingIntent)
            .applyLargeIcon(notification)
            .applyExpandedContent(notification)
            .build()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O on; on older versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Creation is skipped once a channel with this id is registered, so the settings below
        // apply only the first time.
        val channelsAvailable =
            notificationManager.notificationChannels.count { channel ->
                channel.id == channelId
            } > 0
        if (channelsAvailable) {
            return
        }
        val channel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                enableLights(true)
                setShowBadge(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                lightColor = channelColor
            }
        notificationManager.createNotificationChannel(channel)
    }

    private fun createContentIntent(
        notification: PushNotification,
        requestCode: Int
    ): PendingIntent {
        val intent =
            StartupActivity.createIntent(context, notification)
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntentFlags.defaultFlags()
        )
    }

    private fun parseNotificationId(id: String): Int {
        return try {
            id.toInt()
        } catch (e: NumberFormatException) {
            // Ids that are not numeric fall back to a random one.
            Random().nextInt(1000)
        }
    }

    private fun NotificationCompat.Builder.applyLargeIcon(
        notification: PushNotification
    ): NotificationCompat.Builder {
        // Clears any icon that an earlier message left on the shared builder, so a message without
        // an image URL shows none.
        setLargeIcon(null as Bitmap?)
        val imageUrl = notification.imageUrl ?: return this
        return setLargeIcon(downloadBitmap(imageUrl))
    }

    private fun NotificationCompat.Builder.applyExpandedContent(
        notification: PushNotification
    ): NotificationCompat.Builder {
        // The expanded style gets the same reset. A body then shows as big text, and an image
        // shows as a big picture titled with the message body.
        setStyle(null)
        val expandedPart = notification.expandedPart ?: return this
        val style = when (expandedPart) {
            is ExpandedBody -> NotificationCompat.BigTextStyle()
                .bigText(expandedPart.value)
            is ExpandedImage -> NotificationCompat.BigPictureStyle()
                .setBigContentTitle(notification.body)
                .setSummaryText(null)
                .bigPicture(downloadBitmap(expandedPart.value))
        }
        return setStyle(style)
    }
}
