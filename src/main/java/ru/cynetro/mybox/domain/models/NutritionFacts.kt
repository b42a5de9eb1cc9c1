/*
 * Stores protein, lipid, glucide and calorie amounts as a Parcelable value. writeToParcel and
 * createFromParcel move the four doubles in one fixed order, so reordering one side alone would
 * silently swap values.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class NutritionFacts(
    val proteins: Double,
    val lipides: Double,
    val glucides: Double,
    val calories: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionFacts> =
            object : Parcelable.Creator<NutritionFacts> {
                override fun createFromParcel(parcel: Parcel) = NutritionFacts(
                    proteins = parcel.readDouble(),
                    lipides = parcel.readDouble(),
                    glucides = parcel.readDouble(),
                    calories = parcel.readDouble()
                )

                override fun newArray(size: Int) = arrayOfNulls<NutritionFacts>(size)
            }
    }

    override fun describeContents() = 0

    /**
     * This order is the whole layout createFromParcel relies on; no count or version is written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeDouble(proteins)
            writeDouble(lipides)
            writeDouble(glucides)
            writeDouble(calories)
        }
    }
}
