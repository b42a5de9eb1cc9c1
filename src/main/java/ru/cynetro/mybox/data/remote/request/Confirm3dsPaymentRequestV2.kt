/*
 * Request body confirming a 3-D Secure payment by order id, paRes and md strings plus the
 * PaymentGateway; it carries no transaction id.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.PaymentGateway

data class Confirm3dsPaymentRequestV2(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("paRes") val paRes: String,
    @SerializedName("md") val md: String,
    @SerializedName("paymentGateway") val paymentGateway: PaymentGateway
)
