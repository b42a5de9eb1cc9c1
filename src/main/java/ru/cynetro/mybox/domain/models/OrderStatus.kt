/*
 * Lists the order lifecycle states, with lowercase JSON names for Gson and constant names for
 * parcels. It also supplies, per delivery type, the ordered run of statuses treated as progress
 * steps.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class OrderStatus : Parcelable {
    @SerializedName("created")
    CREATED,

    @SerializedName("prepare")
    PREPARE,

    @SerializedName("prepared")
    PREPARED,

    @SerializedName("courier")
    COURIER,

    @SerializedName("delivered")
    DELIVERED,

    @SerializedName("closed")
    CLOSED,

    @SerializedName("canceled")
    CANCELED;

    companion object {
        /**
         * DELIVERY gives four steps ending at COURIER, and PICKUP gives two ending at PREPARE. A
         * null type, or any other type, gives an empty list. PREPARED, DELIVERED, CLOSED and
         * CANCELED are never in a pickup list.
         */
        fun getProgressStatuses(type: DeliveryType?): List<OrderStatus> =
            when (type) {
                DeliveryType.DELIVERY -> listOf(CREATED, PREPARE, PREPARED, COURIER)
                DeliveryType.PICKUP -> listOf(CREATED, PREPARE)
                else -> listOf()
            }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
            override fun createFromParcel(parcel: Parcel): OrderStatus {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
