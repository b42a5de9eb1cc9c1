/*
 * Holds the two sets of rating options offered for a like and for a dislike. It parcels them as
 * two length-prefixed runs of OrderRateOption records, like first. Reading and writing must keep
 * the same order and counts, or the dislike records would be read from the wrong offset.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderRateLikeDislikeOptions(
    val likeOptions: List<OrderRateOption>,
    val dislikeOptions: List<OrderRateOption>
) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<OrderRateLikeDislikeOptions> {
        override fun createFromParcel(parcel: Parcel): OrderRateLikeDislikeOptions {
            // Each list is preceded by its size. The loop reads exactly that many options before
            // the dislike size is read.
            val likeOptionsSize = parcel.readInt()
            val likeOptions = ArrayList<OrderRateOption>(likeOptionsSize)
            for (i in 0 until likeOptionsSize) {
                likeOptions.add(OrderRateOption.CREATOR.createFromParcel(parcel))
            }
            val dislikeOptionsSize = parcel.readInt()
            val dislikeOptions = ArrayList<OrderRateOption>(dislikeOptionsSize)
            for (i in 0 until dislikeOptionsSize) {
                dislikeOptions.add(OrderRateOption.CREATOR.createFromParcel(parcel))
            }

            return OrderRateLikeDislikeOptions(
                likeOptions,
                dislikeOptions
            )
        }

        override fun newArray(size: Int): Array<OrderRateLikeDislikeOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order is like size, like items, dislike size, dislike items. createFromParcel
        // depends on this sequence.
        out.writeInt(likeOptions.size)
        likeOptions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(dislikeOptions.size)
        dislikeOptions.forEach { it.writeToParcel(out, flags) }
    }
}
