/*
 * Holds one order as a flat record, nesting other entity records for the items, promocodes,
 * amount, address, point and rating next to domain types for statuses, dates and prices.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.domain.models.PaymentStatus
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

/**
 * Only id is required; every other property is nullable and defaults to null, so an order can be
 * built from just its id, and code reading it must handle any field being absent.
 */
data class OrderEntity(
    val id: String,
    val number: String? = null,
    val createdAt: DateTime? = null,
    val deliveryAt: DateTime? = null,
    val comment: String? = null,
    val items: List<CartItemEntity>? = null,
    val promocodes: List<PromocodeEntity>? = null,
    val paymentType: PaymentType? = null,
    val paymentStatus: PaymentStatus? = null,
    val status: OrderStatus? = null,
    val deliveryType: DeliveryType? = null,
    val amount: AmountEntity? = null,
    val deliveryAddress: AddressEntity? = null,
    val point: PointEntity? = null,
    val change: Price? = null,
    val isLiked: Boolean? = null,
    val receiptLink: String? = null,
    val rate: OrderRateEntity? = null,
    val dateOfBeginProcessing: DateTime? = null,
    val dateOfWaitingReadyTime: DateTime? = null,
): ApiEntity
