/*
 * Describes a product filter with an id, a title, an optional icon and an optional type. The
 * type's values map from Gson JSON names through SerializedName. Parceling writes the strings in
 * order, then a 0/1 flag for the type, followed by its enum name only when the type is present.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductFilter(
    val id: String,
    val title: String,
    val icon: String?,
    val type: Type?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(icon)
        out.writeInt(if (type == null) 0 else 1)
        type?.let { out.writeString(it.name) }
    }

    override fun describeContents(): Int = 0

    enum class Type {
        @SerializedName("ingredient")
        INGREDIENT,

        @SerializedName("product_marker")
        PRODUCT_MARKER
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFilter> = object : Parcelable.Creator<ProductFilter> {

            // Reads the fields in the order they were written. The type is rebuilt with valueOf
            // from its stored name, so that name must match a current constant.
            override fun createFromParcel(parcel: Parcel): ProductFilter {
                return ProductFilter(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Type.valueOf(parcel.readString()!!) else null
                )
            }

            override fun newArray(size: Int): Array<ProductFilter?> = arrayOfNulls(size)
        }
    }
}
