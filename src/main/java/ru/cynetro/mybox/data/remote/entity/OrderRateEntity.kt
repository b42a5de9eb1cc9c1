/*
 * Holds the rating given to an order.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.OrderRateValue

/**
 * No property has a default, so all four must be passed, and value can never be null.
 */
data class OrderRateEntity(
    val value: OrderRateValue,
    val options: List<RateOptionItemEntity>?,
    val comment: String?,
    val waitingForAnswer: Boolean?) {
}
