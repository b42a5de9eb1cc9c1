/*
 * Maps a city entity to the domain City, passing its location to the injected LocationDataMapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CityEntity
import ru.cynetro.mybox.domain.models.City

class CityDataMapper(
    private val locationDataMapper: LocationDataMapper,
) : EntityDataMapper<CityEntity, City>() {
    /**
     * A null title and a null list of only-online-payment days both become empty, while timezone
     * passes through unchanged.
     */
    override fun map(entity: CityEntity) = City(
        id = entity.id,
        title = entity.title.orEmpty(),
        location = locationDataMapper.mapNullable(entity.location),
        timezone = entity.timezone,
        onlyOnlinePaymentDays = entity.onlyOnlinePaymentDays.orEmpty(),
    )
}
