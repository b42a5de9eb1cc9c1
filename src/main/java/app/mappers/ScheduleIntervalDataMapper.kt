/*
 * Copies the start and end of a schedule interval entity unchanged into the domain
 * ScheduleInterval, without parsing them or checking their order.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ScheduleIntervalEntity
import ru.cynetro.mybox.domain.models.ScheduleInterval

class ScheduleIntervalDataMapper : EntityDataMapper<ScheduleIntervalEntity, ScheduleInterval>() {
    override fun map(entity: ScheduleIntervalEntity) = ScheduleInterval(
        start = entity.start,
        end = entity.end
    )
}
