/*
 * Turns a push's string data map into three string fields. One create overload takes the Firebase
 * RemoteMessage and one takes the Huawei RemoteMessage, and both read the same keys. The public
 * key constants are also used by NotificationHelper, for the click URL, image URL and payload, and
 * to pick the Galvenor path.
 */
package ru.cynetro.mybox.messaging

import com.google.firebase.messaging.RemoteMessage

/**
 * Galvenor push fields read from the data map. Missing entries become empty strings and never null.
 */
data class GalveNorNotification(
    val uniqueId: String,
    val title: String,
    val message: String,
) {

    companion object {

        /**
         * NotificationHelper.type treats the presence of this key as the sign of a Galvenor push.
         */
        const val MB_DATA_KEY_UNIQUE = "uniqueKey"
        const val MB_DATA_KEY_IMAGE_URL = "imageUrl"
        const val MB_DATA_KEY_CLICK_URL = "clickUrl"
        const val MB_DATA_KEY_PAYLOAD = "payload"

        /**
         * Title and message are read only by the create methods, so these keys stay private.
         */
        private const val MB_DATA_KEY_TITLE = "title"
        private const val MB_DATA_KEY_MESSAGE = "message"

        fun create(remoteMessage: RemoteMessage): GalveNorNotification {
            return with(remoteMessage.data) {
                GalveNorNotification(
                    uniqueId = get(MB_DATA_KEY_UNIQUE) ?: "",
                    title = get(MB_DATA_KEY_TITLE) ?: "",
                    message = get(MB_DATA_KEY_MESSAGE) ?: "",
                )
            }
        }

        /**
         * This overload reads the HMS dataOfMap, with the same keys and empty-string defaults as
         * the Firebase overload.
         */
        fun create(remoteMessage: com.huawei.hms.push.RemoteMessage): GalveNorNotification =
            with(remoteMessage.dataOfMap) {
                GalveNorNotification(
                    uniqueId = get(MB_DATA_KEY_UNIQUE) ?: "",
                    title = get(MB_DATA_KEY_TITLE) ?: "",
                    message = get(MB_DATA_KEY_MESSAGE) ?: "",
                )
            }
    }
}
