package ru.cynetro.mybox.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.cynetro.mybox.domain.models.common.Price

// Model for the delivery info
@Parcelize
data class DeliveryInfo(
	// Shows delivery availability
	val deliveryAvailable: Boolean? = null,
	// Delivery waiting time in minutes
	val waitTime: Int? = null,
	// Delivery price
	val price: Price? = null,
	// Minimal price from which order is allowed
	val minimalOrderPrice: Price? = null,
	// Дельта цены. Стоимость, на которую нужно еще заказать,
	// чтобы попасть в условие бесплатной доставки.
	val increase: Price? = null,
	// Order price from which delivery is free
	val freeDeliveryPrice: Price? = null,
	// Delivery start time
	val startTime: String? = null,
	// Delivery end time
	val endTime: String? = null,
	// Available payment types for order
	val paymentTypes: List<PaymentType?>? = null,
	// Delivery zone's id
	val deliveryZoneId: String? = null,
	// Доступные платежные шлюзы
	val paymentGateways: List<PaymentGateway>? = null
) : Parcelable
