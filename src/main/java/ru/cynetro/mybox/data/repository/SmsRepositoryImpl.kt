/*
 * Requests an SMS code for a phone number and code type, sending an api key derived from the
 * stored device id, and maps the response data into an SmsCode.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Single
import app.mappers.SmsCodeDataMapper
import app.prefs.PreferencesStore
import repository.SmsRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.SmsCodeRequest
import ru.cynetro.mybox.domain.models.SmsCode
import ru.cynetro.mybox.domain.models.SmsCodeType
import ru.cynetro.mybox.utils.getApiKey

class SmsRepositoryImpl(
    private val apiService: ApiService,
    private val smsCodeDataMapper: SmsCodeDataMapper,
    private val prefs: PreferencesStore
) : SmsRepository {

    override fun sendSmsCode(phone: String, type: SmsCodeType): Single<SmsCode> {
        // The api key is computed when the method is called, not on subscription. A null data
        // field fails the Single because RxJava 2 map does not accept null.
        return apiService.sendSmsCode(
            SmsCodeRequest(
                phone = phone,
                type = type,
                apiKey = prefs.deviceId.getApiKey()
            )
        )
            .map { it.data }
            .map { smsCodeDataMapper.map(it) }
    }
}
