/*
 * Delivery zone reference: a required id plus delivery info, which defaults to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class DeliveryZoneShortEntity(
    val id: String,
    val deliveryInfo: DeliveryInfoEntity? = null,
) : ApiEntity
