/*
 * Reads and writes a promocode to and from an Android Parcel by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in the same order, so the
 * two methods must change together. Each nullable field that is not a string gets an int flag
 * first: 0 for null, 1 for present. Nested prices, special products and the expiry use their own
 * Parcelable code.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price
import kotlinx.parcelize.parcelableCreator

data class Promocode(
    val id: String,
    val active: Boolean? = null,
    val discount: Price? = null,
    val discountPercent: Double? = null,
    val code: String? = null,
    val minPrice: Price? = null,
    val description: String? = null,
    val products: List<SpecialProduct>? = null,
    val expiresIn: DateTime? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A nullable boolean takes two ints: the presence flag, then 1 or 0 for the value. For
        // example, active = true is written as 1, 1.
        if (active == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        if (discount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
        if (discountPercent == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercent)
        }
        // Strings need no flag, because writeString accepts null and readString gives it back.
        parcel.writeString(code)
        if (minPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            minPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        if (products == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count is written before the elements so the reader knows how many products to
            // rebuild. An empty list is written as 1 then 0.
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        if (expiresIn == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            expiresIn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<Promocode> {
        override fun createFromParcel(parcel: Parcel): Promocode {
            // id is non-nullable, so this writer never stores null here, and the assertion holds
            // for parcels written by this class.
            val id = parcel.readString()!!
            val active = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Each flag is read before its value. A 0 uses up only one int, so the next read
            // starts at the following field.
            val discount = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            val discountPercent = if (parcel.readInt() == 0) null else parcel.readDouble()
            val code = parcel.readString()
            val minPrice = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            val description = parcel.readString()
            val products = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                (0 until size).map {
                    parcelableCreator<SpecialProduct>().createFromParcel(parcel)
                }
            }
            val expiresIn = if (parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel)
            return Promocode(
                id,
                active,
                discount,
                discountPercent,
                code,
                minPrice,
                description,
                products,
                expiresIn
            )
        }

        override fun newArray(size: Int): Array<Promocode?> {
            return arrayOfNulls(size)
        }
    }
}
