/*
 * Converts payment method types between their string names and enum values.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.PaymentMethodTypes
import java.util.Locale

internal fun parsePaymentMethodType(value: String): PaymentMethodTypes? {
    // Matching ignores case, so "card" parses to CARD, and any other string gives null.
    return when (value.uppercase(Locale.getDefault())) {
        "CARD" -> PaymentMethodTypes.CARD
        else -> null
    }
}

internal fun paymentMethodTypeName(value: PaymentMethodTypes): String {
    return when (value) {
        PaymentMethodTypes.CARD -> "CARD"
    }
}
