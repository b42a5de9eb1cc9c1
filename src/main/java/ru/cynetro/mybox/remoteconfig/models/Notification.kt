/*
 * Gson model of a remotely configured notification that names a target screen, its texts and a
 * display schedule. A nested history holder records which notification ids have been shown.
 */
package ru.cynetro.mybox.remoteconfig.models

import com.google.gson.annotations.SerializedName

class Notification {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("screen")
    val screen: Screen? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("message")
    val message: String? = null

    @SerializedName("buttonTitle")
    val buttonTitle: String? = null

    @SerializedName("displaySchedule")
    val displaySchedule: Schedule? = null

    /**
     * Keeps ids in insertion order without duplicates; addNotification returns the same instance
     * so calls can be chained.
     */
    data class HistoryEntries(private val entries: MutableList<String?> = arrayListOf()) {

        fun addNotification(notification: Notification): HistoryEntries {
            if (!containsNotification(notification)) {
                entries.add(notification.id)
            }
            return this
        }

        /**
         * A null id matches an earlier null id, so once one id-less notification is added, every
         * id-less notification counts as seen.
         */
        fun containsNotification(notification: Notification) = notification.id in entries
    }

    enum class Screen {
        @SerializedName("dashboard")
        DASHBOARD,

        @SerializedName("cart")
        CART,

        @SerializedName("ordering")
        CHECKOUT,

        @SerializedName("profile")
        PROFILE
    }

    enum class Schedule {
        @SerializedName("once")
        ONCE,

        @SerializedName("onePerSession")
        ONCE_PER_SESSION,

        @SerializedName("always")
        ALWAYS
    }
}
