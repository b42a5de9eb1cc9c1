/*
 * Holds two optional Price amounts for a loyalty level and passes them through an Android Parcel
 * by hand. Each field is written as a presence int followed by that Price's own parcel data.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

data class UserLoyalty(
    val balanceToNextLevel: Price? = null,
    val currentLevelAmount: Price? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: a flag and Price data for balanceToNextLevel,
     * then the same for currentLevelAmount. If both are null, only the ints 0 and 0 are written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val balanceToNextLevel = balanceToNextLevel
        if (balanceToNextLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balanceToNextLevel.writeToParcel(out, flags)
        }
        val currentLevelAmount = currentLevelAmount
        if (currentLevelAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currentLevelAmount.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<UserLoyalty> {
        override fun createFromParcel(parcel: Parcel): UserLoyalty {
            // Arguments are evaluated left to right, so the first flag read belongs to
            // balanceToNextLevel. Any nonzero flag means a Price follows.
            return UserLoyalty(
                if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<Price>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UserLoyalty?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLoyalty> = Creator()
    }
}
