/*
 * Holds two optional user flags and parcels each one by hand as a presence int followed by its
 * value, stored as 1 or 0.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class UserSettings(
    val special: Boolean? = null,
    val receiveReceipts: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable Boolean takes one or two ints. Null writes 0, true writes 1 then 1, and false
     * writes 1 then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val special = special
        if (special == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (special) 1 else 0)
        }
        val receiveReceipts = receiveReceipts
        if (receiveReceipts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (receiveReceipts) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<UserSettings> {
        override fun createFromParcel(parcel: Parcel): UserSettings {
            // Left-to-right argument order pairs the first flag with special, and the second with
            // receiveReceipts. A nonzero value int reads back as true.
            return UserSettings(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = Creator()
    }
}
