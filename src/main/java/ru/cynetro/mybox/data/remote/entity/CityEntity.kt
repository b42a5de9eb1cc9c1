/*
 * Describes a city with optional title, location, integer timezone and a list of DateOnly days.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.DateOnly

data class CityEntity(
    val id: String,
    val title: String? = null,
    val location: LocationEntity? = null,
    val timezone: Int? = null,
    val onlyOnlinePaymentDays: List<DateOnly>? = null,
) : ApiEntity
