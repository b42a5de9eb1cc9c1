/*
 * Holds a point's data from the API, where only id is required and every other field is nullable
 * and defaults to null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.Price

/**
 * Domain models such as Price, PaymentType and PaymentGateway serve directly as field types, and
 * minimalWaitTime is a Number whose concrete class depends on the deserializer.
 */
data class PointEntity(

    val id: String,

    val address: String? = null,

    val city: CityEntity? = null,

    val addressLocality: String? = null,

    val categories: List<CategoryShortEntity>? = null,

    val location: LocationEntity? = null,

    val minimalOrderPrice: Price? = null,

    val name: String? = null,

    val phone: String? = null,

    val schedule: ScheduleEntity? = null,

    val paymentTypes: List<PaymentType>? = null,

    val open: String? = null,

    val orderAvailable: Boolean? = null,

    val minimalWaitTime: Number? = null,

    val reviewLink: String? = null,

    val paymentGateways: List<PaymentGateway>? = null

) : ApiEntity
