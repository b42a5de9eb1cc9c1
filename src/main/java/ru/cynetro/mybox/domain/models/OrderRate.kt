/*
 * Stores a user's rating of an order: a like/dislike value, chosen options, a comment and an
 * optional waiting flag. The companion reads a parcel in exactly the order writeToParcel writes
 * it. Options are prefixed by their count, and the nullable Boolean uses a presence int followed
 * by the value.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderRate(
    val value: OrderRateValue,
    val options: List<OrderRateOption>,
    val comment: String,
    val waitingForAnswer: Boolean?
) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<OrderRate> {
        override fun createFromParcel(parcel: Parcel): OrderRate {
            val value = OrderRateValue.CREATOR.createFromParcel(parcel)
            // The count written by writeToParcel tells how many option records follow. A count of
            // 0 yields an empty list.
            val optionsSize = parcel.readInt()
            val options = ArrayList<OrderRateOption>(optionsSize)
            for (i in 0 until optionsSize) {
                options.add(OrderRateOption.CREATOR.createFromParcel(parcel))
            }
            return OrderRate(
                value,
                options,
                parcel.readString()!!,
                // presence flag first, then the value itself
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderRate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        value.writeToParcel(out, flags)
        out.writeInt(options.size)
        options.forEach { it.writeToParcel(out, flags) }
        out.writeString(comment)
        // For null, only a single 0 is written. For non-null, the inner writeInt(1) runs before
        // the outer writeInt, so true writes 1,1 and false writes 1,0. This matches the reader's
        // flag-then-value order.
        out.writeInt(waitingForAnswer.let {
            when (it) {
                null -> 0
                else -> {
                    out.writeInt(1)
                    if (it) 1 else 0
                }
            }
        })
    }
}
