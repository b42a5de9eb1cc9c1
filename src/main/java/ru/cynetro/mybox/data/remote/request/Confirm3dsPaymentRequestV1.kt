/*
 * Request body confirming a 3-D Secure payment: order id, paRes result and an integer transaction
 * id.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

data class Confirm3dsPaymentRequestV1(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("paRes") val paRes: String,
    @SerializedName("transactionId") val transactionId: Int
)
