/*
 * Drives the login and phone-change flows. Each entry point either reuses the AuthData already
 * held in authState or builds new data through a Single. It publishes the result through
 * executeSingleWithCallback's success callback. authStateData is the shared state, and any session
 * update clears it to null so that the next start makes a fresh request. startAuth chooses between
 * reuse, a server-chosen auth type when the remote flag is on, and a plain SMS code.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import io.reactivex.Single
import repository.AuthRepository
import repository.SmsRepository
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.AuthType
import ru.cynetro.mybox.domain.models.SmsCode
import ru.cynetro.mybox.domain.models.SmsCodeType
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import app.mybox.core.SessionManager

class AuthSharedViewModel(
    private val authRepository: AuthRepository,
    private val smsRepository: SmsRepository,
    sessionProvider: SessionManager
) : BaseViewModel() {
    /**
     * Null means there is no usable auth data, so dataOrNull yields null and the start methods
     * make a new request.
     */
    private val authStateData = SingleLiveEvent<Resource<AuthData>?>()
    val authState: LiveData<Resource<AuthData>?> get() = authStateData

    init {
        // postValue is used rather than value so the reset can come from whatever thread the
        // session stream emits on.
        val disposable = sessionProvider.sessionUpdates.subscribe {
            authStateData.postValue(null)
        }
        disposable.track()
    }

    /**
     * The two analytics events are logged only when the code is actually sent. The code is then
     * paired with the phone in AuthData.Sms, so the phone travels with the code.
     */
    private fun sendSmsCode(phone: String, type: SmsCodeType): Single<AuthData> {
        return smsRepository.sendSmsCode(phone, type).doOnSuccess {
            BaseAnalytics.logEvent {
                it.logSmsCodeSent()
                it.logGenerateLead()
            }
        }.map { smsCode -> AuthData.Sms(smsCode, phone) }
    }

    /**
     * phoneEdit only picks the code type: false sends an AUTH code and true sends a PHONE_EDIT
     * code. Both branches publish the result the same way.
     */
    fun retrySmsCode(phone: String, phoneEdit: Boolean) {
        if (!phoneEdit) {
            executeSingleWithCallback(
                sendSmsCode(phone, SmsCodeType.AUTH),
                doOnSuccess = { authStateData.value = it }
            )
        } else {
            executeSingleWithCallback(
                sendSmsCode(phone, SmsCodeType.PHONE_EDIT),
                doOnSuccess = { authStateData.value = it }
            )
        }
    }

    fun startAuth(phone: String) {
        // reuse the current auth data when no new code is needed for this phone
        val authData = this.authStateData.value?.dataOrNull()
        // When reusing, the same data is published again as a success so observers receive a fresh
        // event.
        if (authData != null && !authData.needsNewCode(phone)) {
            authStateData.value = Resource.success(authData)
        } else if (AppRemoteConfig.authByPushEnabled.value) {
            // The server's auth type picks the AuthData variant. For SMS, expiresIn and
            // clientNotificationToken become an SmsCode. For GSM_PUSH, the token, phone and expiry
            // go into the push variant.
            val single = authRepository.requestAuthTypeToken(phone).flatMap { authTypeToken ->
                when (authTypeToken.authType) {
                    AuthType.SMS -> Single.fromCallable {
                        AuthData.Sms(SmsCode(authTypeToken.expiresIn, authTypeToken.clientNotificationToken), phone)
                    }

                    AuthType.GSM_PUSH -> Single.fromCallable {
                        AuthData.GsmPush(authTypeToken.clientNotificationToken, phone, authTypeToken.expiresIn)
                    }
                }
            }
            executeSingleWithCallback(single, doOnSuccess = { authStateData.value = it })
        } else {
            // With the remote flag off, it falls back to an AUTH-type SMS code.
            requestAuthSmsCode(phone)
        }
    }

    /**
     * Uses the same reuse check as startAuth, but a new request here always sends a PHONE_EDIT SMS
     * code and ignores the remote flag.
     */
    fun startEditPhone(phone: String) {
        val authData = this.authStateData.value?.dataOrNull()
        if (authData != null && !authData.needsNewCode(phone)) {
            authStateData.value = Resource.success(authData)
        } else {
            executeSingleWithCallback(
                this.sendSmsCode(phone, SmsCodeType.PHONE_EDIT),
                doOnSuccess = { authStateData.value = it }
            )
        }
    }

    fun requestAuthSmsCode(phone: String) {
        executeSingleWithCallback(
            sendSmsCode(phone, SmsCodeType.AUTH),
            doOnSuccess = { authStateData.value = it }
        )
    }
}
