package checkout.state

import com.yandex.pay.core.data.OrderDetails

/**
 * State for order details validation.
 *
 * @property orderDetails Order details to be validated
 * @property validating Whether validation is in progress
 */
data class OrderDetailsState(
    val orderDetails: OrderDetails?,
    val validating: Boolean
) {
    companion object Factory {
        /**
         * No order details yet and no validation in progress.
         */
        fun empty() = OrderDetailsState(
            orderDetails = null,
            validating = false
        )
    }

    /**
     * The order is loading while it is being validated.
     */
    val isLoading: Boolean get() = validating
}
