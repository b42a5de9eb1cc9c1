/*
 * Builds a DeliveryZone from a zone entity through injected mappers; coordinates, delivery info or
 * exclusion zones that are null in the entity stay null.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.DeliveryZoneEntity
import ru.cynetro.mybox.domain.models.DeliveryZone

class DeliveryZoneMapper(
    private val locationMapper: LocationDataMapper,
    private val deliveryInfoDataMapper: DeliveryInfoDataMapper,
    private val deliveryZoneExclusionDataMapper: DeliveryZoneExclusionMapper
) : EntityDataMapper<DeliveryZoneEntity, DeliveryZone>() {

    override fun map(entity: DeliveryZoneEntity): DeliveryZone = with(entity) {
        DeliveryZone(
            id,
            coordinates?.map(locationMapper::map),
            deliveryInfo?.apply { deliveryZoneId = entity.id } ?.let(deliveryInfoDataMapper::map),
            exclusionZones?.let(deliveryZoneExclusionDataMapper::mapList)
        )
    }
}
