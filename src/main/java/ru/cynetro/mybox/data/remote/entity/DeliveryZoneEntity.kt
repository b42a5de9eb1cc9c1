/*
 * Ties a zone id to its coordinate list, delivery info and exclusion zones, all optional.
 */
package ru.cynetro.mybox.data.remote.entity

data class DeliveryZoneEntity(
    val id: String,
    val coordinates: List<LocationEntity>? = null,
    val deliveryInfo: DeliveryInfoEntity? = null,
    val exclusionZones: List<DeliveryZoneExclusionEntity>? = null
): ApiEntity
