/*
 * Carries a rated order plus an optional chat message, null by default.
 */
package rateorder

import ru.cynetro.mybox.domain.models.Order

data class RateOrderResult(
    val order: Order,
    val chatMessage: String? = null,
)
