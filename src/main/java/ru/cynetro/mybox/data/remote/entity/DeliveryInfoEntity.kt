/*
 * Carries delivery terms: availability, wait time, prices, start and end times and payment
 * options, each nullable with a null default.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.Price

data class DeliveryInfoEntity(
    val deliveryAvailable: Boolean? = null,
    val waitTime: Int? = null,
    val price: Price? = null,
    val minimalOrderPrice: Price? = null,
    val increase: Price? = null,
    val freeDeliveryPrice: Price? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val paymentTypes: List<PaymentType>? = null,
    val paymentGateways: List<PaymentGateway>? = null
) : ApiEntity {

    /**
     * Must be set after construction; as a body property it is left out of equals, hashCode,
     * toString and copy.
     */
    var deliveryZoneId: String? = null
}
