/*
 * Card fields for a payment request, each serialized by Gson under the capitalized key named in
 * its annotation.
 */
package payment

import com.google.gson.annotations.SerializedName as JsonKey

data class CardDetails(
    @JsonKey("CardholderName")
    val cardholderName: String,
    @JsonKey("CardNumber")
    val cardNumber: String,
    @JsonKey("CVC")
    val cvc: String,
    @JsonKey("ExpMonth")
    val expMonth: String,
    @JsonKey("ExpYear")
    val expYear: String)
