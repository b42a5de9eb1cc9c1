/*
 * Describes a product badge with an id, an icon and a title, parceled as three non-null strings in
 * a fixed order that createFromParcel reads back.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ProductMarker(
    val id: String,
    val icon: String,
    val title: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(icon)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMarker> = object : Parcelable.Creator<ProductMarker> {

            override fun createFromParcel(parcel: Parcel): ProductMarker {
                return ProductMarker(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductMarker?> = arrayOfNulls(size)
        }
    }

    /**
     * Classifies by id alone: "special", "hit" and "new" give MARKETING, and "veggie", "hot" and
     * "spicy" give DISH. Any other id, including a differently cased one, gives null.
     */
    fun getMarkerType(): MarkerType? {
        return when (id) {
            "special", "hit", "new" -> MarkerType.MARKETING
            "veggie", "hot", "spicy" -> MarkerType.DISH
            else -> null
        }
    }

    enum class MarkerType {
        MARKETING,
        DISH
    }
}
