/*
 * Nullable authorization way, notification token and integer expiry; none has a default.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.AuthType

data class AuthTypeTokenEntity(
    val authorizationWay: AuthType?,
    val clientNotificationToken: String?,
    val expiresIn: Int?
) : ApiEntity
