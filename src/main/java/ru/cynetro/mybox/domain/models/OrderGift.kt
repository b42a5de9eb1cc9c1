/*
 * Holds a gift attached to an order: a required id and optional title, image and link. It is
 * parcelled as four strings in a fixed order.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderGift(
    val id: String,
    val title: String? = null,
    val imageUrl: String? = null,
    val url: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderGift> = object : Parcelable.Creator<OrderGift> {
            // Fields are read in the same order writeToParcel writes them: id, title, imageUrl,
            // url. The id must not be null, or the `!!` throws; the other three may come back
            // null.
            override fun createFromParcel(parcel: Parcel): OrderGift {
                return OrderGift(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderGift?> {
                return arrayOfNulls(size)
            }
        }

        const val MOCK_URL = "https://get4click.ru/ext/KV4Y2PCI"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(url)
    }
}
