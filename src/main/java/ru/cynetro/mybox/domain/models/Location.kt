/*
 * Holds an optional latitude/longitude pair and converts it both ways: from a MapKit Point, to a
 * MapKit Point only when both parts are set, or to an Android Location.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import com.yandex.mapkit.geometry.Point
import kotlinx.parcelize.Parcelize

/**
 * Модель точки на карте
 */
@Parcelize
data class Location(
    /**
     * Широта
     */
    val latitude: Double? = null,

    /**
     * Долгота
     */
    val longitude: Double? = null,
) : Parcelable {

    /**
     * A null point gives a Location whose coordinates are both null.
     */
    constructor(point: Point?) : this(
        latitude = point?.latitude,
        longitude = point?.longitude,
    )

    /**
     * Mapkit Point
     */
    val mapPoint: Point? get() = takeIf { latitude != null && longitude != null }
        ?.let { Point(latitude!!, longitude!!) }

    /**
     * Android Location, заполняет 0-ми координатами при отсутствии
     */
    val androidLocation: android.location.Location get() = android.location.Location("").apply {
        // Missing parts become 0.0 here, whereas mapPoint returns null instead.
        latitude = this@Location.latitude ?: 0.toDouble()
        longitude = this@Location.longitude ?: 0.toDouble()
    }
}
