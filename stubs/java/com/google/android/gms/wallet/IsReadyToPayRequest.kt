// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * A readiness check: either the allowed payment methods of the old builder API, or the JSON request of API 2.
 */
class IsReadyToPayRequest private constructor(val allowedPaymentMethods: List<Int>, val json: String?) {

    class Builder internal constructor() {
        private val allowedPaymentMethods = mutableListOf<Int>()

        fun addAllowedPaymentMethods(methods: Collection<Int>): Builder = apply { allowedPaymentMethods.addAll(methods) }

        fun build(): IsReadyToPayRequest = IsReadyToPayRequest(allowedPaymentMethods.toList(), null)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(emptyList(), json)
    }
}
