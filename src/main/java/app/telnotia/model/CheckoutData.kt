package app.telnotia.model

import com.yandex.pay.core.data.OrderDetails

/**
 * What a checkout pays: the id of the chosen card (token) and the order with its payment methods
 * (config).
 */
data class CheckoutData(
    val token: String,
    val config: OrderDetails,
)
