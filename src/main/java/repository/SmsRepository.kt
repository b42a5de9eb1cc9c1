/*
 * Declares one call sending an SMS code of a given type to a phone.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.SmsCode
import ru.cynetro.mybox.domain.models.SmsCodeType

interface SmsRepository {
    fun sendSmsCode(phone: String, type: SmsCodeType): Single<SmsCode>
}
