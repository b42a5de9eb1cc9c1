/*
 * Copies the amount and date of a bonuses expiry entity straight into BonusesExpiredDate, adding
 * no defaults or checks.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.BonusesExpiredDateEntity
import ru.cynetro.mybox.domain.models.BonusesExpiredDate

class BonusesExpiredDateMapper : EntityDataMapper<BonusesExpiredDateEntity, BonusesExpiredDate>() {

    override fun map(entity: BonusesExpiredDateEntity): BonusesExpiredDate =
        BonusesExpiredDate(entity.amount, entity.date)
}
