/*
 * Declares storage for the checkout's payment method and delivery time; both setters accept null
 * and both getters may return null.
 */
package repository

import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.common.DateTime

interface CheckoutParamsRepository {
    fun savePaymentMethod(method: PaymentMethod?)
    fun paymentMethod(): PaymentMethod?
    fun getDeliveryTime(): DateTime?
    fun saveDeliveryTime(time: DateTime?)
}
