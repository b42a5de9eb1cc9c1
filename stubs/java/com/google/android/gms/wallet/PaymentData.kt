// Stand-in for com.google.android.gms.wallet.PaymentData of play-services-wallet (Google Pay), which Maven Central
// does not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

/**
 * The payment data the payment sheet returns, as the JSON response of API 2.
 */
class PaymentData private constructor(private val json: String?) {

    fun toJson(): String? = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentData = PaymentData(json)
    }
}
