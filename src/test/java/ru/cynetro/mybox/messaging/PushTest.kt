/*
 * Creates FcmMessagingService through Robolectric and passes it RemoteMessage objects. It then
 * checks the posted notifications, the SDK's lists of received and clicked pushes, and the intent
 * behind a notification. A data message with uniqueKey takes the marketing path, one with only the
 * notification-block keys shows that block, and one with neither shows nothing.
 */
package ru.cynetro.mybox.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.mybox.presentation.MainActivity

/**
 * Pushes as the system hands them to the app's messaging service, and the notification's way back
 * into MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * A new service is created for each message, and onMessageReceived is called on it directly.
     */
    private fun receive(message: RemoteMessage) =
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(message)

    @Test
    fun marketingPushIsShownReportedAndReportedAgainWhenItOpensTheApp() {
        receive(RemoteMessage.Builder("app").setData(mapOf(
            "uniqueKey" to "push-7", "title" to "Скидка", "message" to "Только сегодня",
            "clickUrl" to "mybox://menu")).build())

        val notification = notifications.allNotifications.single()
        assertEquals("Скидка", shadowOf(notification).contentTitle)
        assertEquals("push-7", Galvenor.receivedPushes.last())
        // The content intent is read from the PendingIntent's shadow and must open MainActivity
        // with clickUrl as its data.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("mybox://menu", intent.dataString)

        // Creating the activity from that intent must record the click for push-7, with null as
        // the pair's second value.
        Robolectric.buildActivity(MainActivity::class.java, intent).create()
        assertEquals("push-7" to null, Galvenor.clickedPushes.last())
    }

    @Test
    fun marketingKeyWinsOverTheNotificationBlockAndAMessageWithNeitherShowsNothing() {
        // Keys of the notification block as FCM delivers them, with no uniqueKey.
        val plain = Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Заказ готов"); putString("gcm.n.body", "Заберите его") }
        receive(RemoteMessage(plain))
        assertEquals("Заказ готов", shadowOf(notifications.allNotifications.single()).contentTitle)

        // A copy of the same bundle plus uniqueKey and title. The marketing key decides, so the
        // notification shown carries the data title Акция and push-8 is reported.
        receive(RemoteMessage(Bundle(plain).apply { putString("uniqueKey", "push-8"); putString("title", "Акция") }))
        assertEquals("push-8", Galvenor.receivedPushes.last())
        assertTrue(notifications.allNotifications.any { shadowOf(it).contentTitle == "Акция" })

        receive(RemoteMessage(Bundle().apply { putString("other", "x") }))
        // Still two notifications: the message with neither kind of key posted none.
        assertEquals(2, notifications.allNotifications.size)
    }
}
