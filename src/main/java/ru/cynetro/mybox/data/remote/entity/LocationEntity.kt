/*
 * Latitude and longitude pair in which either value may be null, and both default to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class LocationEntity(
    val latitude: Double? = null,
    val longitude: Double? = null,
) : ApiEntity
