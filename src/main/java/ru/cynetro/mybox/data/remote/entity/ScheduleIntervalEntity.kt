/*
 * One time interval whose start and end are kept as nullable strings, not parsed.
 */
package ru.cynetro.mybox.data.remote.entity

data class ScheduleIntervalEntity(
    val start: String? = null,
    val end: String? = null
): ApiEntity
