/*
 * Writes a titled list of repeated items to a Parcel as the item count, then each item's own data,
 * then the title. It reads them back in that same order.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class RepeatList(
    val items: List<RepeatedItem>,
    val title: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // items is non-nullable, so only the count is written, with no presence flag.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RepeatList> {
        override fun createFromParcel(parcel: Parcel): RepeatList {
            val itemsSize = parcel.readInt()
            val items = (0 until itemsSize).map { RepeatedItem.CREATOR.createFromParcel(parcel) }

            val title = parcel.readString()!!
            return RepeatList(items, title)
        }

        override fun newArray(size: Int): Array<RepeatList?> {
            return arrayOfNulls(size)
        }

        /**
         * A shared instance that holds no items.
         */
        val EMPTY = RepeatList(listOf(), "")
    }
}
