/*
 * Holds a titled list of short product entries and parcels it as the title, a count, then each
 * ProductShort written in sequence. createFromParcel reads the count and calls
 * ProductShort.CREATOR that many times. Both sides therefore depend on ProductShort writing and
 * reading the same fields.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ProductRecommendationsList(
    val title: String,
    val products: List<ProductShort>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(products.size)
        products.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Shared placeholder with an empty title and no products.
         */
        val EMPTY =
            ProductRecommendationsList("", emptyList())

        @JvmField
        val CREATOR: Parcelable.Creator<ProductRecommendationsList> = object : Parcelable.Creator<ProductRecommendationsList> {

            override fun createFromParcel(parcel: Parcel): ProductRecommendationsList {
                return ProductRecommendationsList(
                    parcel.readString()!!,
                    parcel.readInt().let {
                        MutableList(it) {
                            ProductShort.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ProductRecommendationsList?> = arrayOfNulls(size)
        }
    }
}
