package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель зоны исключения из зоны доставки
 */
@Parcelize
class DeliveryZoneExclusion(
    /**
     * Координаты зоны исключения
     */
    val coordinates: List<Location>,
) : Parcelable
