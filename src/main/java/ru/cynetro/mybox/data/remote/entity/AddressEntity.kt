/*
 * Holds an address from the API. Only id is required; every other field defaults to null, so an
 * instance can be built from the id alone.
 */
package ru.cynetro.mybox.data.remote.entity

data class AddressEntity(
    val id: String,
    val address: String? = null,
    val city: CityEntity? = null,
    val deliveryZone: DeliveryZoneShortEntity? = null,
    val house: String? = null,
    val location: LocationEntity? = null,
    val street: String? = null,
    val locality: String? = null,
    val flat: String? = null,
    val porch: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val privateHouse: Boolean? = null,
    val isConsistent: Boolean? = null
) : ApiEntity
