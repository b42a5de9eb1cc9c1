package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.PaymentGateway

/**
 * Sends md and the payment gateway with paRes, where V1 sends an integer transactionId.
 */
data class Confirm3dsPaymentRequestV2(
    @c_2("orderId") val orderId: String,
    @c_2("paRes") val paRes: String,
    @c_2("md") val md: String,
    @c_2("paymentGateway") val paymentGateway: PaymentGateway
)
