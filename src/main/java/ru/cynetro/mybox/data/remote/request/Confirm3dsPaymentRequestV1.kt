package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike V2, this carries an integer transactionId and no md or payment gateway.
 */
data class Confirm3dsPaymentRequestV1(
    @c_2("orderId") val orderId: String,
    @c_2("paRes") val paRes: String,
    @c_2("transactionId") val transactionId: Int
)
