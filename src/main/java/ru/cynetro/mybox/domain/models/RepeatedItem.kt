/*
 * Writes a product detail and its optional composition list to a Parcel. The product goes first,
 * through its own Parcelable code. Then comes a presence flag and, if the list is present, a count
 * followed by each composition item.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable

data class RepeatedItem(
    val product: ProductDetail,
    val composition: List<ProductCompositionItem>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        if (composition == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(composition.size)
            for (item in composition) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RepeatedItem> {
        override fun createFromParcel(parcel: Parcel): RepeatedItem {
            // Reading mirrors writing: the product's data comes first, so it must be read before
            // the composition flag.
            val product = ProductDetail.CREATOR.createFromParcel(parcel)
            val composition = if (parcel.readInt() == 0) null
            else {
                // The count read here sets the list size. Each slot reads one item from the
                // parcel, in order.
                List(parcel.readInt()) {
                    ProductCompositionItem.CREATOR.createFromParcel(parcel)
                }
            }

            return RepeatedItem(product, composition)
        }

        override fun newArray(size: Int): Array<RepeatedItem?> {
            return arrayOfNulls(size)
        }
    }
}
