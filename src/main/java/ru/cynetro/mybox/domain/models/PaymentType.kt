/*
 * Lists payment types, and each one is flagged as paid online or not. Gson reads them from
 * lowercase JSON strings. A Parcel stores them by constant name, so renaming a constant changes
 * what is written.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Тип оплаты
 */
enum class PaymentType(val isOnline: Boolean) : Parcelable {

    @SerializedName("card_online")
    CARD_ONLINE(isOnline = true),

    /**
     * CARD and CASH are the only types with isOnline set to false.
     */
    @SerializedName("card")
    CARD(isOnline = false),

    @SerializedName("cash")
    CASH(isOnline = false),

    @SerializedName("yandex_pay")
    YANDEX_PAY(isOnline = true),

    @SerializedName("google_pay")
    GOOGLE_PAY(isOnline = true),

    @SerializedName("apple_pay")
    APPLE_PAY(isOnline = true);

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentType> {

        override fun createFromParcel(parcel: Parcel): PaymentType {
            // The same name-based reading as writeToParcel uses, so a null or unknown string
            // throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
