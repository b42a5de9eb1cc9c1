/*
 * A sorting option with an id, a title and a default flag, made Parcelable by hand. Its writer
 * emits the two strings and then the flag as an int, and its Creator reads them back in that
 * order.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ProductSorting(
    val id: String,
    val title: String,
    val isDefault: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeInt(if (isDefault) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProductSorting> {
        /**
         * Null id or title throws here, and isDefault is true for any non-zero int.
         */
        override fun createFromParcel(source: Parcel): ProductSorting = ProductSorting(
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProductSorting?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSorting> = Creator()
    }
}
