/*
 * Lists the push kinds NotificationHelper.type can return; a null result means neither kind.
 */
package ru.cynetro.mybox.messaging

enum class NotificationType {
    NORMAL,
    GALVENOR,
}
