/*
 * Holds one chosen item within a product's composition, keyed by group id and item id, with a
 * mutable quantity and optional regular and special prices. It implements Android Parcelable
 * directly. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Each nullable Price is preceded by a 1/0 presence flag.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

data class ProductCompositionItem(
    val compositionGroupId: String,
    val compositionItemId: String,
    var quantity: Int = 1,
    val price: Price?,
    val specialPrice: Price? = null,
    val specialId: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(compositionGroupId)
        out.writeString(compositionItemId)
        out.writeInt(quantity)
        // A 1 flag is followed by the written Price, while a 0 flag stands alone. This tells the
        // reader whether to consume a Price next.
        if (price != null) {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (specialPrice != null) {
            out.writeInt(1)
            specialPrice.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(specialId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCompositionItem> = object : Parcelable.Creator<ProductCompositionItem> {

            override fun createFromParcel(parcel: Parcel): ProductCompositionItem {
                return ProductCompositionItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcelableCreator<Price>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcelableCreator<Price>().createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductCompositionItem?> = arrayOfNulls(size)
        }

        /**
         * Builds a selection with quantity 1 and the item's price. specialPrice and specialId stay
         * null.
         */
        fun create(group: CompositionGroup, item: CompositionItem): ProductCompositionItem {
            return ProductCompositionItem(group.id, item.id, 1, item.price)
        }
    }
}
