package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * transactionId is an Int, unlike the String orderId.
 */
data class PaymentConfirmationRequest(
    @c_2("orderId") val orderId: String,
    @c_2("transactionId") val transactionId: Int,
    @c_2("paRes") val paRes: String,
)
