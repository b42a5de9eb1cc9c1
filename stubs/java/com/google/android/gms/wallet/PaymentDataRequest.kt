// Stand-in for com.google.android.gms.wallet.PaymentDataRequest of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * A request for payment data: built field by field with the old builder API, or from the JSON request of API 2.
 */
class PaymentDataRequest private constructor() {

    var phoneNumberRequired: Boolean = false
        private set
    var emailRequired: Boolean = false
        private set
    var shippingAddressRequired: Boolean = false
        private set
    var transactionInfo: TransactionInfo? = null
        private set
    var allowedPaymentMethods: List<Int> = emptyList()
        private set
    var cardRequirements: CardRequirements? = null
        private set
    var paymentMethodTokenizationParameters: PaymentMethodTokenizationParameters? = null
        private set
    var uiRequired: Boolean = true
        private set
    var json: String? = null
        private set

    class Builder internal constructor() {
        private val request = PaymentDataRequest()
        private val allowedPaymentMethods = mutableListOf<Int>()

        fun setPhoneNumberRequired(required: Boolean): Builder = apply { request.phoneNumberRequired = required }

        fun setEmailRequired(required: Boolean): Builder = apply { request.emailRequired = required }

        fun setShippingAddressRequired(required: Boolean): Builder = apply { request.shippingAddressRequired = required }

        fun setTransactionInfo(info: TransactionInfo): Builder = apply { request.transactionInfo = info }

        fun addAllowedPaymentMethods(methods: Collection<Int>): Builder = apply { allowedPaymentMethods.addAll(methods) }

        fun setCardRequirements(requirements: CardRequirements): Builder = apply { request.cardRequirements = requirements }

        fun setPaymentMethodTokenizationParameters(parameters: PaymentMethodTokenizationParameters): Builder =
            apply { request.paymentMethodTokenizationParameters = parameters }

        fun setUiRequired(required: Boolean): Builder = apply { request.uiRequired = required }

        /**
         * This stub's build checks nothing, while the library's build throws when a request not
         * made from JSON lacks its card requirements or allowed payment methods. The library's
         * build returns the same request object each time, as here.
         */
        fun build(): PaymentDataRequest = request.also { it.allowedPaymentMethods = allowedPaymentMethods.toList() }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest().also { it.json = json }
    }
}
