package app.data.factory

import app.domain.CheckoutParamsRepository
import app.prefs.PreferencesStore
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.common.DateTime

class OrderPreferences(private val prefs: PreferencesStore) : CheckoutParamsRepository {

    override fun setPaymentMethod(method: PaymentMethod?) =
        prefs.setPaymentMethod(method)

    override fun getPaymentMethod(): PaymentMethod? = prefs.getPaymentMethod()

    override fun getDeliveryAt(): DateTime? {
        val time = prefs.getDeliveryAt()
        val user = prefs.getUser()
        // A stored time the current user cannot order for reads as null; the stored value itself
        // stays.
        return time?.takeIf { _ -> user.isAvailableForOrder(time) }
    }

    override fun setDeliveryAt(time: DateTime?) = prefs.setDeliveryAt(time)
}
