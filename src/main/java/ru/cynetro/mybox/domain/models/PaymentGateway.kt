/*
 * Lists the payment gateways as a Parcelable enum, with Gson reading each from its snake_case JSON
 * name.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentGateway: Parcelable {
    @SerializedName("cloud_payments")
    CLOUD_PAYMENTS,
    @SerializedName("pay_selection")
    PAY_SELECTION
}
