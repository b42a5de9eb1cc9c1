/*
 * Wraps one exclusion zone's coordinate list, which, unlike a zone's coordinates, is non-null.
 */
package ru.cynetro.mybox.data.remote.entity

data class DeliveryZoneExclusionEntity(
    val coordinates: List<LocationEntity>
) : ApiEntity
