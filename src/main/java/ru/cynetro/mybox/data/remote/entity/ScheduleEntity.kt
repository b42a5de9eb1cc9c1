/*
 * Holds an overall schedule string, plus a nullable list of time intervals for each weekday from
 * Sunday to Saturday, each day stored in its own field.
 */
package ru.cynetro.mybox.data.remote.entity

class ScheduleEntity(
    val schedule: String?,
    val sun: List<ScheduleIntervalEntity>?,
    val mon: List<ScheduleIntervalEntity>?,
    val tue: List<ScheduleIntervalEntity>?,
    val wed: List<ScheduleIntervalEntity>?,
    val thu: List<ScheduleIntervalEntity>?,
    val fri: List<ScheduleIntervalEntity>?,
    val sat: List<ScheduleIntervalEntity>?
) : ApiEntity
