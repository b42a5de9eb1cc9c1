package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentGateway: Parcelable {
    /**
     * Each constant is paired with a snake_case string in its annotation. Add both together.
     */
    @c_2("cloud_payments")
    CLOUD_PAYMENTS,
    @c_2("pay_selection")
    PAY_SELECTION
}
