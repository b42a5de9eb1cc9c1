/*
 * Dispatches HMS messages the same way as the Firebase service. The HMS overloads of
 * NotificationHelper's static readers get the kind, the URLs and the payload, and the injected
 * helper posts the notification. Unlike the Firebase service, it does not override handleIntent,
 * so exceptions from the base class are not caught here.
 */
package ru.cynetro.mybox.messaging

import cloud.galvenor.galvenor_huawei.GalvenorHuawei
import cloud.galvenor.mobile_sdk.Galvenor
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * HMS counterpart of FcmMessagingService, with the same branching. It uses showHmsNotification and
 * registers tokens through GalvenorHuawei.
 */
class HmsMessagingService : HmsMessageService() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onCreate() {
        // notificationHelper is lateinit, so injection must run before super.onCreate and before
        // any message arrives.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        when (NotificationHelper.type(message)) {
            NotificationType.NORMAL -> {
                // This guard returns only if the notification block is missing, which the NORMAL
                // result of type already rules out.
                val notification = message.notification ?: return
                val clickUrl = NotificationHelper.clickUrl(message)
                val imageUrl = NotificationHelper.imageUrl(message)
                val payload = NotificationHelper.payload(message)
                notificationHelper.showHmsNotification(notification, clickUrl, imageUrl, payload)
            }
            NotificationType.GALVENOR -> {
                val data = GalveNorNotification.create(message)
                val clickUrl = NotificationHelper.clickUrl(message)
                val imageUrl = NotificationHelper.imageUrl(message)
                val payload = NotificationHelper.payload(message)
                notificationHelper.showGalvenorNotification(data, clickUrl, imageUrl, payload)
                // The reported id is the value of "uniqueKey", which is known to be present on
                // this branch.
                Galvenor.onPushReceived(this, data.uniqueId)
            }
            else -> super.onMessageReceived(message)
        }
    }

    override fun onNewToken(token: String) {
        // New HMS tokens go to Galvenor with GalvenorHuawei as the provider argument.
        Galvenor.updatePushToken(this.applicationContext, token, GalvenorHuawei)
    }
}
