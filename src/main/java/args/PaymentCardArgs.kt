package args

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.Order

/**
 * The card-payment sheet's argument: the order to pay, under the key "order" that the global
 * paymentCard action writes.
 */
data class PaymentCardArgs(val order: Order) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("order", order) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentCardArgs {
            bundle.classLoader = PaymentCardArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val order = bundle.getParcelable<Order>("order")
                ?: throw IllegalArgumentException("Required argument \"order\" is missing")
            return PaymentCardArgs(order)
        }
    }
}
