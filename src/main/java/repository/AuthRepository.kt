/*
 * Declares phone sign-in as Rx calls: a typed token for a phone, then a login by SMS code or by
 * push that yields an AuthTokenEntity.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.domain.models.AuthTypeToken

interface AuthRepository {
    fun requestAuthTypeToken(phone: String): Single<AuthTypeToken>
    fun loginBySms(phone: String, smsCode: String, correlationId: String): Single<AuthTokenEntity>
    fun loginByGsmPush(clientNotificationToken: String): Single<AuthTokenEntity>
}
