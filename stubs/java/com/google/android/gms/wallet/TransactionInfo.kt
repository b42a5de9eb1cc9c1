// Stand-in for com.google.android.gms.wallet.TransactionInfo of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * The price of a payment, its status and its currency.
 */
class TransactionInfo private constructor(val totalPriceStatus: Int, val totalPrice: String?, val currencyCode: String?) {

    class Builder internal constructor() {
        private var totalPriceStatus = 0
        private var totalPrice: String? = null
        private var currencyCode: String? = null

        fun setTotalPriceStatus(status: Int): Builder = apply { totalPriceStatus = status }

        fun setTotalPrice(price: String): Builder = apply { totalPrice = price }

        fun setCurrencyCode(code: String): Builder = apply { currencyCode = code }

        fun build(): TransactionInfo = TransactionInfo(totalPriceStatus, totalPrice, currencyCode)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
