/*
 * Builds the domain AuthTypeToken from a server auth entity, filling in defaults where the server
 * leaves fields out.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.AuthTypeTokenEntity
import ru.cynetro.mybox.domain.models.AuthType
import ru.cynetro.mybox.domain.models.AuthTypeToken

class AuthTypeTokenDataMapper : EntityDataMapper<AuthTypeTokenEntity, AuthTypeToken>() {
    override fun map(entity: AuthTypeTokenEntity): AuthTypeToken {
        // A missing authorization way falls back to SMS.
        val authType = entity.authorizationWay ?: AuthType.SMS
        val notificationToken = entity.clientNotificationToken.orEmpty()
        // A missing expiresIn becomes 120, and a null notification token becomes empty text.
        return AuthTypeToken(
            authType = authType,
            clientNotificationToken = notificationToken,
            expiresIn = entity.expiresIn ?: 120
        )
    }
}
