/*
 * Pairs an order id and paRes string with a transaction id that Gson writes as a JSON number, not
 * text.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

data class PaymentConfirmationRequest(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("transactionId") val transactionId: Int,
    @SerializedName("paRes") val paRes: String,
)
