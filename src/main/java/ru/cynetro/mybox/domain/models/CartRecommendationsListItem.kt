/*
 * Holds one titled group of recommended products with its order number and moves it through
 * Android Parcels by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class CartRecommendationsListItem(
    val id: String,
    val title: String,
    val orderNumber: Int,
    val products: List<ProductShort>
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CartRecommendationsListItem> = Creator()
    }

    class Creator : Parcelable.Creator<CartRecommendationsListItem> {
        override fun newArray(size: Int): Array<CartRecommendationsListItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CartRecommendationsListItem {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val orderNumber = parcel.readInt()
            // The count written by writeToParcel says how many ProductShort records follow. For
            // example, a count of 3 makes the loop read exactly three records, and a mismatch
            // would shift every later read.
            val productsSize = parcel.readInt()
            val products = ArrayList<ProductShort>(productsSize)
            for (i in 0 until productsSize) {
                ProductShort.CREATOR.createFromParcel(parcel).also { products.add(it) }
            }
            return CartRecommendationsListItem(
                id = id,
                title = title,
                orderNumber = orderNumber,
                products = products
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeInt(orderNumber)
            writeInt(products.size)
            for (item in products) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
