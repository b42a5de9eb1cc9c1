package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import app.pay.request.Quantity

/**
 * Holds an item count with an optional unit label and writes them to a Parcel as an int and then a
 * nullable string. The payload Quantity takes the count as a string, so a count of 3 becomes "3".
 */
class OrderItemQuantity(
    private val count: Int,
    private val label: String?
): Parcelable {

    internal fun toXplatQuantity() = Quantity(count.toString(), label)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemQuantity> = object : Parcelable.Creator<OrderItemQuantity> {
            override fun createFromParcel(parcel: Parcel): OrderItemQuantity {
                return OrderItemQuantity(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderItemQuantity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
