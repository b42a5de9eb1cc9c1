/*
 * Builds and posts notifications for pushes. Each of the three show methods turns its input into a
 * title, a message and an optional Galvenor id, then calls showNotification. That method builds
 * the tap intent for MainActivity, picks a big-picture or big-text style, chooses the sound, makes
 * sure the channel exists and posts. The static companion readers pull the URLs, payload and kind
 * from FCM or HMS messages; the services call them before the instance methods.
 */
package ru.cynetro.mybox.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import java.util.Calendar
import javax.inject.Inject
import ru.cynetro.mybox.presentation.MainActivity
import ru.mybox.app.R

/**
 * Builds and posts notifications for FCM, HMS and Galvenor pushes through one channel.
 */
class NotificationHelper @Inject constructor(
    private val context: Context
) {

    fun showFcmNotification(
        notification: RemoteMessage.Notification,
        clickUrl: String?,
        imageUrl: String?,
        payload: NotificationPayload?
    ) {
        // A missing title or body becomes an empty string, so showNotification always gets
        // non-null text.
        val title = notification.title ?: ""
        val message = notification.body ?: ""
        showNotification(title, message, null, clickUrl, imageUrl, payload)
    }

    fun showHmsNotification(
        notification: com.huawei.hms.push.RemoteMessage.Notification,
        clickUrl: String?,
        imageUrl: String?,
        payload: NotificationPayload?
    ) {
        val title = notification.title ?: ""
        val message = notification.body ?: ""
        showNotification(title, message, null, clickUrl, imageUrl, payload)
    }

    fun showGalvenorNotification(
        notification: GalveNorNotification,
        clickUrl: String?,
        imageUrl: String?,
        payload: NotificationPayload?,
    ) {
        // uniqueId is non-null even when empty, so this path always adds the Galvenor extras to
        // the tap intent.
        showNotification(notification.title, notification.message, notification.uniqueId, clickUrl, imageUrl, payload)
    }

    /**
     * galvenorId is non-null only for Galvenor pushes. It adds the id and the isOpenedFromPush extra
     * for MainActivity.
     */
    fun showNotification(
        title: String,
        message: String,
        galvenorId: String?,
        clickUrl: String?,
        imageUrl: String?,
        payload: NotificationPayload?,
    ) {
        val notificationIntent = Intent(context, MainActivity::class.java).apply {
            galvenorId?.let {
                putExtra(EXTRA_GALVENOR_ID, it)
            }
            if (galvenorId != null) {
                putExtra("isOpenedFromPush", true)
            }
            if (clickUrl != null) {
                // The click URL becomes the intent's data URI, so MainActivity receives it through
                // the intent data.
                data = Uri.parse(clickUrl)
            }
        }

        // The request code is the current time in milliseconds, cut to an Int, so separate posts
        // get separate PendingIntents, and FLAG_UPDATE_CURRENT does not overwrite an earlier
        // notification's extras. Two posts in the same millisecond would share one code.
        val resultIntent = PendingIntent.getActivity(
            context,
            Calendar.getInstance().timeInMillis.toInt(),
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )


        // From Android O on, the builder must name a channel; older versions use the constructor
        // without a channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, MAIN_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(context)
        }

        val style = if (imageUrl != null) {
            try {
                val futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                // get blocks the calling thread until Glide loads the bitmap. Any failure, such as
                // a bad URL or a network error, falls to the catch and gives the text style
                // instead.
                val bitmap = futureTarget.get()
                NotificationCompat.BigPictureStyle(builder)
                    .bigPicture(bitmap)
            } catch (e: Exception) {
                NotificationCompat.BigTextStyle(builder)
                    .bigText(message)
            }
        } else {
            NotificationCompat.BigTextStyle(builder)
                .bigText(message)
        }

        val sound = payload?.sound
        val soundUri = if (sound in customSounds) {
            Uri.parse("android.resource://${context.packageName}/raw/$sound")
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        // From Android O on, the channel's settings decide sound, lights and vibration; the
        // builder's sound and priority apply only on older versions.
        builder
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_push)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(style)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setDefaults(
                6
            )
            .setPriority(NotificationManager.IMPORTANCE_LOW)
            .setContentIntent(resultIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //delete previous channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each post deletes every channel except the main one, so only MAIN_CHANNEL_ID stays
            // registered.
            notificationManager.notificationChannels.filter { it.id != MAIN_CHANNEL_ID }
                .forEach {
                    notificationManager.deleteNotificationChannel(it.id)
                }

            val channel = NotificationChannel(
                MAIN_CHANNEL_ID,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(
                    soundUri,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                enableLights(true)
                enableVibration(true)
            }
            // Creating a channel that already exists does not change its sound or importance, so
            // the channel keeps the soundUri from its first creation.
            notificationManager.createNotificationChannel(channel)
        }
        // The notification id is also the current time, so each push appears as a separate
        // notification rather than replacing the last one.
        notificationManager.notify(
            Calendar.getInstance().timeInMillis.toInt(),
            builder.build()
        )
    }


    companion object {

        const val MAIN_CHANNEL_ID: String = "MYBOX_MAIN_CHANNEL"
        const val EXTRA_GALVENOR_ID: String = "GALVENOR_ID"

        /**
         * These are the names allowed to map to raw sound resources.
         */
        private val customSounds = setOf("pushsound")

        private fun parsePayload(json: String?): NotificationPayload? {
            // A null or empty payload string gives null without calling Gson.
            if (json.isNullOrEmpty()) return null
            return try {
                // Malformed JSON is caught and gives null. For example, {"sound":"pushsound"}
                // gives NotificationPayload(sound = "pushsound").
                GsonBuilder().create().fromJson(json, NotificationPayload::class.java)
            } catch (e: Exception) {
                null
            }
        }

        //region FCM methods
        fun clickUrl(message: RemoteMessage): String? = message.data[GalveNorNotification.MB_DATA_KEY_CLICK_URL]
        fun imageUrl(message: RemoteMessage): String? = message.data[GalveNorNotification.MB_DATA_KEY_IMAGE_URL]

        /**
         * The payload is a JSON string stored under the "payload" data key, and it is parsed by
         * parsePayload.
         */
        fun payload(message: RemoteMessage): NotificationPayload? =
            parsePayload(message.data[GalveNorNotification.MB_DATA_KEY_PAYLOAD])

        /**
         * Galvenor is checked first, so a message with "uniqueKey" and a notification block takes
         * the Galvenor path. A message with neither gives null.
         */
        fun type(message: RemoteMessage): NotificationType? = when {
            message.data[GalveNorNotification.MB_DATA_KEY_UNIQUE] != null -> NotificationType.GALVENOR
            message.notification != null -> NotificationType.NORMAL
            else -> null
        }
        //endregion

        //region HMS methods
        fun clickUrl(message: com.huawei.hms.push.RemoteMessage): String? =
            message.dataOfMap[GalveNorNotification.MB_DATA_KEY_CLICK_URL]

        fun imageUrl(message: com.huawei.hms.push.RemoteMessage): String? =
            message.dataOfMap[GalveNorNotification.MB_DATA_KEY_IMAGE_URL]

        fun payload(message: com.huawei.hms.push.RemoteMessage): NotificationPayload? =
            parsePayload(message.dataOfMap[GalveNorNotification.MB_DATA_KEY_PAYLOAD])

        /**
         * The HMS kind check uses the same order as the FCM one, so "uniqueKey" takes priority
         * over a notification block.
         */
        fun type(message: com.huawei.hms.push.RemoteMessage): NotificationType? = when {
            message.dataOfMap[GalveNorNotification.MB_DATA_KEY_UNIQUE] != null -> NotificationType.GALVENOR
            message.notification != null -> NotificationType.NORMAL
            else -> null
        }
        //endregion
    }
}
