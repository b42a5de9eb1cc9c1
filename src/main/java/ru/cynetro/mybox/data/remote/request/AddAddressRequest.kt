/*
 * Request body for adding an address: cityId, house, street and location are required, and the
 * remaining fields may be null.
 */
package ru.cynetro.mybox.data.remote.request

import ru.cynetro.mybox.domain.models.Location

data class AddAddressRequest(
    val cityId: String,
    val locality: String?,
    val house: String,
    val street: String,
    val location: Location,
    val flat: String? = null,
    val porch: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val privateHouse: Boolean? = null
)
