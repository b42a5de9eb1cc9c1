/*
 * Builds a DeliveryZone holding only the id and delivery info of a short zone entity, leaving
 * other fields to the constructor's defaults.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.DeliveryZoneShortEntity
import ru.cynetro.mybox.domain.models.DeliveryZone

class DeliveryZoneShortMapper(
    private val deliveryInfoDataMapper: DeliveryInfoDataMapper
) : EntityDataMapper<DeliveryZoneShortEntity, DeliveryZone>() {

    override fun map(entity: DeliveryZoneShortEntity): DeliveryZone =
        with(entity) {
            DeliveryZone(
                id,
                deliveryInfo = deliveryInfo?.apply { deliveryZoneId = entity.id } .let(deliveryInfoDataMapper::mapNullable)
            )
        }
}
