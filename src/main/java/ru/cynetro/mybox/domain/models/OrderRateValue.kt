/*
 * Holds the two rating values, parcelled by constant name.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class OrderRateValue : Parcelable {
    /**
     * Gson maps the lowercase JSON value to this constant. The parcel uses the constant name
     * instead, so the two formats differ.
     */
    @SerializedName("like")
    LIKE,

    @SerializedName("dislike")
    DISLIKE;

    companion object CREATOR : Parcelable.Creator<OrderRateValue> {
        override fun createFromParcel(parcel: Parcel): OrderRateValue {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderRateValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
