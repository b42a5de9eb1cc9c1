/*
 * Amount and currency strings sent as the TransactionDetails part of PaymentData.
 */
package payment

import com.google.gson.annotations.SerializedName as JsonKey

data class TransactionDetails(
    @JsonKey("Amount")
    val amount: String,
    @JsonKey("Currency")
    val currency: String
)
