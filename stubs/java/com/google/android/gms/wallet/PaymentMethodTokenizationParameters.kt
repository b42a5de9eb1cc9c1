// Stand-in for com.google.android.gms.wallet.PaymentMethodTokenizationParameters of play-services-wallet
// (Google Pay), which Maven Central does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * How the chosen payment method is tokenized: the tokenization type and its named parameters.
 */
class PaymentMethodTokenizationParameters private constructor(val tokenizationType: Int, val parameters: Map<String, String>) {

    class Builder internal constructor() {
        private var tokenizationType = 0
        private val parameters = linkedMapOf<String, String>()

        fun setPaymentMethodTokenizationType(type: Int): Builder = apply { tokenizationType = type }

        fun addParameter(name: String, value: String): Builder = apply { parameters[name] = value }

        fun build(): PaymentMethodTokenizationParameters =
            PaymentMethodTokenizationParameters(tokenizationType, LinkedHashMap(parameters))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
