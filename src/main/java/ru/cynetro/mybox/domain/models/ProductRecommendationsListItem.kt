/*
 * Holds one recommendation block with an id, a title, an orderNumber and its short products. These
 * are parceled in that order, with the product count written before the products.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ProductRecommendationsListItem(
    val id: String,
    val title: String,
    val orderNumber: Int,
    val products: List<ProductShort>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeInt(orderNumber)
        // The size prefix tells the reader how many ProductShort entries follow. For an empty list
        // only 0 is written, and the reader builds an empty list.
        out.writeInt(products.size)
        products.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductRecommendationsListItem> =
            object : Parcelable.Creator<ProductRecommendationsListItem> {

                override fun createFromParcel(parcel: Parcel): ProductRecommendationsListItem {
                    return ProductRecommendationsListItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt().let {
                            // Each iteration consumes exactly one ProductShort from the parcel, so
                            // the entries come back in their original order.
                            MutableList(it) {
                                ProductShort.CREATOR.createFromParcel(parcel)
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<ProductRecommendationsListItem?> =
                    arrayOfNulls(size)
            }
    }
}
