/*
 * Assembles a Point from a point entity, handing city, categories, location and schedule to
 * injected mappers and passing plain fields such as address, phone and minimal order price
 * through.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.PointEntity
import ru.cynetro.mybox.domain.models.Point

class PointMapper(
    private val locationMapper: LocationDataMapper,
    private val categoryShortDataMapper: CategoryShortDataMapper,
    private val scheduleDataMapper: ScheduleDataMapper,
    private val cityDataMapper: CityDataMapper
) : EntityDataMapper<PointEntity, Point>() {

    override fun map(entity: PointEntity): Point = with(entity) {
        // orderAvailable counts only when explicitly true, so null means false; payment types lose
        // null entries but an empty list stays empty, while payment gateways also drop duplicates
        // keeping the first, so [A, null, A] becomes [A] and [null] becomes null.
        Point(
            id,
            address,
            cityDataMapper.mapNullable(city),
            addressLocality,
            categoryShortDataMapper.mapListOrNull(categories),
            locationMapper.mapNullable(location),
            minimalOrderPrice,
            name,
            phone,
            scheduleDataMapper.mapNullable(schedule),
            paymentTypes?.filterNotNull(),
            orderAvailable == true,
            minimalWaitTime,
            reviewLink,
            // an empty gateway list is passed on as null
            paymentGateways?.filterNotNull()
                ?.distinct()
                ?.takeIf(List<*>::isNotEmpty)
        )
    }
}
