/*
 * Holds the optional sound name parsed from a push's payload JSON.
 */
package ru.cynetro.mybox.messaging

data class NotificationPayload(val sound: String? = null)
