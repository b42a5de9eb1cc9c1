/*
 * Copies latitude and longitude from a LocationEntity into a Location, with no defaults or
 * conversion.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.LocationEntity
import ru.cynetro.mybox.domain.models.Location

class LocationDataMapper : EntityDataMapper<LocationEntity, Location>() {
    override fun map(entity: LocationEntity) = Location(
        latitude = entity.latitude,
        longitude = entity.longitude
    )
}
