/*
 * Converts an exclusion zone entity into a DeliveryZoneExclusion by mapping each coordinate
 * through the location mapper, so the result keeps the entity's point order.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.DeliveryZoneExclusionEntity
import ru.cynetro.mybox.domain.models.DeliveryZoneExclusion

class DeliveryZoneExclusionMapper(
    private val locationDataMapper: LocationDataMapper
) : EntityDataMapper<DeliveryZoneExclusionEntity, DeliveryZoneExclusion>() {

    override fun map(entity: DeliveryZoneExclusionEntity): DeliveryZoneExclusion =
        DeliveryZoneExclusion(entity.coordinates.map(locationDataMapper::map))
}
