/*
 * Geocoding result: an optional Yandex MapKit point plus required address parts.
 */
package ru.cynetro.mybox.domain.models

import com.yandex.mapkit.geometry.Point

data class YandexGeocode(
    val point: Point? = null,
    val house: String,
    val street: String,
    val locality: String
)
