/*
 * Sends order details to the XPlat API for validation and passes the asynchronous result straight
 * to the caller's completion.
 */
package pay.session

import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.ValidationResult

internal class OrderValidator(
    private val xplatApiProvider: () -> XPlatApi,
) {
    /**
     * The provider is called on every access, so each call uses whatever instance it returns at
     * that moment.
     */
    private val api: XPlatApi get() = xplatApiProvider()

    fun validateOrder(
        orderDetails: OrderDetails,
        completion: (Result<ValidationResult>) -> Unit,
    ) {
        api.validate(orderDetails, completion)
    }
}
