/*
 * Holds the chosen authentication channel, its notification token and an expiry value.
 */
package ru.cynetro.mybox.domain.models

data class AuthTypeToken(
    val authType: AuthType,
    val clientNotificationToken: String,
    val expiresIn: Int
)
