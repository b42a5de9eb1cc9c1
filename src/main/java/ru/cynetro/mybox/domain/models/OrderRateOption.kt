/*
 * Describes one selectable rating option as an id and a title, parcelled as two non-null strings.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderRateOption(
    val id: String,
    val title: String
) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<OrderRateOption> {
        override fun createFromParcel(parcel: Parcel): OrderRateOption {
            return OrderRateOption(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderRateOption?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when the title equals this exact literal; the id is not consulted. A title with
     * different case or spacing gives false.
     */
    val isOther: Boolean
        get() = title == "Другое"

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
    }
}
