/*
 * Maps a weekly schedule entity to the domain Schedule, converting each day's interval list
 * through the injected ScheduleIntervalDataMapper and copying the schedule field as it is.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ScheduleEntity
import ru.cynetro.mybox.domain.models.Schedule

class ScheduleDataMapper(
    private val scheduleIntervalsDataMapper: ScheduleIntervalDataMapper
) : EntityDataMapper<ScheduleEntity, Schedule>() {
    /**
     * The days run Sunday to Saturday, and each list goes through mapListOrNull rather than the
     * mapListOrEmpty that other mappers use.
     */
    override fun map(entity: ScheduleEntity) = Schedule(
        schedule = entity.schedule,
        sun = scheduleIntervalsDataMapper.mapListOrNull(entity.sun),
        mon = scheduleIntervalsDataMapper.mapListOrNull(entity.mon),
        tue = scheduleIntervalsDataMapper.mapListOrNull(entity.tue),
        wed = scheduleIntervalsDataMapper.mapListOrNull(entity.wed),
        thu = scheduleIntervalsDataMapper.mapListOrNull(entity.thu),
        fri = scheduleIntervalsDataMapper.mapListOrNull(entity.fri),
        sat = scheduleIntervalsDataMapper.mapListOrNull(entity.sat)
    )
}
