package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import com.yandex.mapkit.geometry.Point
import kotlinx.parcelize.Parcelize

/**
 * Модель зоны доставки
 */
@Parcelize
class DeliveryZone(
    /**
     * Идентификатор
     */
    val id: String,

    /**
     * Координаты зоны доставки
     */
    val coordinates: List<Location>? = null,

    /**
     * Информация о доставке для зоны
     */
    val deliveryInfo: DeliveryInfo? = null,

    /**
     * Зоны исключений
     */
    val exclusionZones: List<DeliveryZoneExclusion>? = null,
) : Parcelable {

    /**
     * Точки зоны для работы с картой
     */
    val mapPoints: List<Point>
        get() = coordinates?.mapNotNull { it.mapPoint } ?: emptyList()

    /**
     * Zone with only an id and every optional field null, so mapPoints returns an empty list.
     */
    companion object {
        val EMPTY = DeliveryZone(id = "")
    }
}
