/*
 * Runs phone login against ApiService. requestAuthTypeToken starts the flow and maps the reply
 * into an AuthTypeToken. loginBySms then sends the SMS code with the phone and a correlation id.
 * loginByGsmPush logs in with a notification token instead. Both login calls return the raw
 * AuthTokenEntity without mapping.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.AuthTypeTokenDataMapper
import app.prefs.PreferencesStore
import repository.AuthRepository
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.data.remote.request.AuthPushRequest
import ru.cynetro.mybox.data.remote.request.AuthRequest
import ru.cynetro.mybox.data.remote.request.AuthStartRequest
import ru.cynetro.mybox.domain.models.AuthTypeToken
import ru.cynetro.mybox.utils.getApiKey

class AuthRepositoryImpl(
        private val apiService: ApiService,
  private val authTypeTokenDataMapper: AuthTypeTokenDataMapper,
  private val prefs: PreferencesStore,
) : AuthRepository {

  override fun requestAuthTypeToken(phone: String): Single<AuthTypeToken> {
    // The start request pairs the phone with a value derived from the stored deviceId through
    // getApiKey.
    return apiService.authStart(AuthStartRequest(phone, prefs.deviceId.getApiKey()))
      .map { authTypeTokenDataMapper.mapNullable(it.data) }
  }

  override fun loginBySms(phone: String, smsCode: String, correlationId: String): Single<AuthTokenEntity> {
    return apiService.auth(AuthRequest(smsCode, phone, correlationId))
      .map { it.data }
  }

  override fun loginByGsmPush(clientNotificationToken: String): Single<AuthTokenEntity> {
    return apiService.authPush(AuthPushRequest(clientNotificationToken))
      .map { it.data!! }
  }
}
