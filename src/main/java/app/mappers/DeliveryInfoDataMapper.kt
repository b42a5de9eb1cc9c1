/*
 * Maps delivery info from the server to the domain DeliveryInfo, copying most fields as they are.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.DeliveryInfoEntity
import ru.cynetro.mybox.domain.models.DeliveryInfo

class DeliveryInfoDataMapper : EntityDataMapper<DeliveryInfoEntity, DeliveryInfo>() {
    /**
     * paymentGateways is deduplicated in first-seen order and an empty result becomes null, so [A,
     * A, B] gives [A, B] and [] gives null; a null source stays null.
     */
    override fun map(entity: DeliveryInfoEntity) = DeliveryInfo(
        deliveryAvailable = entity.deliveryAvailable,
        waitTime = entity.waitTime,
        price = entity.price,
        minimalOrderPrice = entity.minimalOrderPrice,
        increase = entity.increase,
        freeDeliveryPrice = entity.freeDeliveryPrice,
        startTime = entity.startTime,
        endTime = entity.endTime,
        paymentTypes = entity.paymentTypes?.toList(),
        deliveryZoneId = entity.deliveryZoneId,
        paymentGateways = entity.paymentGateways?.toList()?.distinct()?.takeIf { it.isNotEmpty() }
    )
}
