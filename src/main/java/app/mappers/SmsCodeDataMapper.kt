/*
 * Copies the expiry and correlation id of an SMS code response unchanged into the domain SmsCode,
 * applying no defaults.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.SmsCodeEntity
import ru.cynetro.mybox.domain.models.SmsCode

class SmsCodeDataMapper : EntityDataMapper<SmsCodeEntity, SmsCode>() {
    override fun map(entity: SmsCodeEntity) = SmsCode(
        expiresIn = entity.expiresIn,
        correlationId = entity.correlationId
    )
}
