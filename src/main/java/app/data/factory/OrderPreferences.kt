/*
 * Keeps the checkout choices, payment method and delivery time, in the preferences store, reading
 * and writing them directly on every call.
 */
package app.data.factory

import repository.CheckoutParamsRepository
import app.prefs.PreferencesStore
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.common.DateTime

class OrderPreferences(private val prefs: PreferencesStore) : CheckoutParamsRepository {

    override fun savePaymentMethod(method: PaymentMethod?) {
        prefs.paymentMethod = method
    }

    override fun paymentMethod(): PaymentMethod? = prefs.paymentMethod

    override fun getDeliveryTime(): DateTime? {
        val time = prefs.deliveryAt
        val user = prefs.user
        // A saved time is returned only while the current stored user accepts it through
        // isAvailableForOrder; otherwise null is returned, but the stored value is left as it is.
        return time?.takeIf { _ -> user.isAvailableForOrder(time) }
    }

    override fun saveDeliveryTime(time: DateTime?) {
        prefs.deliveryAt = time
    }
}
