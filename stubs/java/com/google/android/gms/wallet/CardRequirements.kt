// Stand-in for com.google.android.gms.wallet.CardRequirements of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * The cards a payment accepts and the billing address it asks for.
 */
class CardRequirements private constructor(
    val allowedCardNetworks: List<Int>,
    val allowPrepaidCards: Boolean,
    val billingAddressRequired: Boolean,
    val billingAddressFormat: Int
) {

    class Builder internal constructor() {
        private val allowedCardNetworks = mutableListOf<Int>()
        private var allowPrepaidCards = true
        private var billingAddressRequired = false
        private var billingAddressFormat = 0

        fun addAllowedCardNetworks(networks: Collection<Int>): Builder = apply { allowedCardNetworks.addAll(networks) }

        fun setAllowPrepaidCards(allow: Boolean): Builder = apply { allowPrepaidCards = allow }

        fun setBillingAddressRequired(required: Boolean): Builder = apply { billingAddressRequired = required }

        fun setBillingAddressFormat(format: Int): Builder = apply { billingAddressFormat = format }

        fun build(): CardRequirements =
            CardRequirements(allowedCardNetworks.toList(), allowPrepaidCards, billingAddressRequired, billingAddressFormat)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
