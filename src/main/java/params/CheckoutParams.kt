package params

import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

/**
 * What the checkout screen collects for a new order. The screen keeps one instance and changes it
 * in place.
 */
data class CheckoutParams(
    var deliveryTime: DateTime? = null,
    var paymentMethod: PaymentMethod? = null,
    var comment: String? = null,
    var tip: Price? = null,
)
