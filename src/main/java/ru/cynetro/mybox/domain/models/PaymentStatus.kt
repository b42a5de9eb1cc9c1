/*
 * Lists the stages of a payment. Gson maps lowercase JSON strings to the constants, and a Parcel
 * stores each constant by its name.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class PaymentStatus : Parcelable {
    @SerializedName("waiting")
    WAITING,

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("error")
    ERROR,

    @SerializedName("paid")
    PAID;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PaymentStatus> {

        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            // A null string fails at !!, and a name with no matching constant makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
