/*
 * Routes each incoming Firebase message by the kind NotificationHelper.type reports. The click
 * URL, image URL and payload are read from the data map, and then the injected NotificationHelper
 * posts the notification. Galvenor pushes are also reported to Galvenor with their unique id, and
 * messages with neither kind go to the base class. Injection in onCreate has to finish before any
 * message is handled.
 */
package ru.cynetro.mybox.messaging

import android.content.Intent
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives FCM pushes and shows each as a local notification. Galvenor pushes are also reported to
 * Galvenor, and new tokens are registered with it.
 */
class FcmMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onCreate() {
        // Injection runs before super.onCreate because notificationHelper is lateinit, and reading
        // it before it is set would throw.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        when (NotificationHelper.type(message)) {
            NotificationType.NORMAL -> {
                // type returns NORMAL only when a notification block exists, so this return is a
                // null-safety guard that should not fire.
                val notification = message.notification ?: return
                val clickUrl = NotificationHelper.clickUrl(message)
                val imageUrl = NotificationHelper.imageUrl(message)
                val payload = NotificationHelper.payload(message)
                notificationHelper.showFcmNotification(notification, clickUrl, imageUrl, payload)
            }
            NotificationType.GALVENOR -> {
                val data = GalveNorNotification.create(message)
                val clickUrl = NotificationHelper.clickUrl(message)
                val imageUrl = NotificationHelper.imageUrl(message)
                val payload = NotificationHelper.payload(message)
                notificationHelper.showGalvenorNotification(data, clickUrl, imageUrl, payload)
                // The GALVENOR branch is taken only when "uniqueKey" is present, so the id
                // reported here is the sent value and not the empty-string default.
                Galvenor.onPushReceived(this, data.uniqueId)
            }
            else -> super.onMessageReceived(message)
        }
    }

    override fun handleIntent(intent: Intent) {
        // Any exception thrown while the base class handles the intent is caught and dropped, so
        // it does not leave the service.
        try {
            super.handleIntent(intent)
        } catch (e: Exception) {
        }
    }

    override fun onNewToken(token: String) {
        // The token goes to Galvenor with GalvenorFirebase as the provider argument; the HMS
        // service makes the same call with GalvenorHuawei.
        Galvenor.updatePushToken(this.applicationContext, token, GalvenorFirebase)
    }
}
