/*
 * Copies the money figures of an amount entity field for field into the domain Amount, applying no
 * defaults, rounding or recalculation of the total.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.AmountEntity
import ru.cynetro.mybox.domain.models.Amount

class AmountDataMapper : EntityDataMapper<AmountEntity, Amount>() {
    override fun map(entity: AmountEntity) = Amount(
        amount = entity.amount,
        discount = entity.discount,
        bonuses = entity.bonuses,
        delivery = entity.delivery,
        saving = entity.saving,
        total = entity.total
    )
}
