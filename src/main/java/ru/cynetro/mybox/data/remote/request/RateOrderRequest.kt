/*
 * Request body for rating an order: a rating value, the ids of chosen options, an optional comment
 * and a waitingForAnswer flag.
 */
package ru.cynetro.mybox.data.remote.request

import ru.cynetro.mybox.domain.models.OrderRateValue

data class RateOrderRequest(
    val value: OrderRateValue,
    val optionsIds: List<String>,
    val comment: String?,
    val waitingForAnswer: Boolean,
)
