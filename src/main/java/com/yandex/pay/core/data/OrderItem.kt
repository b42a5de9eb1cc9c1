/*
 * Describes one line of an order: a label, an amount, an optional type and an optional quantity.
 * It converts to the payload OrderItem and writes itself to a Parcel. The type and the quantity
 * are each preceded by a 0/1 presence flag. The type is stored by its enum name, while the
 * quantity writes its own fields.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.pay.request.OrderItem as OrderItemPayload

class OrderItem(
    private val label: String,
    private val amount: Amount,
    private val type: OrderItemType?,
    private val quantity: OrderItemQuantity?
) : Parcelable {

    internal fun toXplatItem() = OrderItemPayload(
        label = label,
        amount = amount.toXplat(),
        type = type?.toXplatType(),
        quantity = quantity?.toXplatQuantity()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        amount.writeToParcel(dest, flags)
        // Without the flag, the reader could not tell whether a type name follows or the next
        // field starts.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantity.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(parcel: Parcel): OrderItem {
                // Reads label, amount, type flag and name, then quantity flag and fields, in the
                // exact order writeToParcel wrote them; the label is never null, so `!!` holds.
                return OrderItem(
                    parcel.readString()!!,
                    parcelableCreator<Amount>().createFromParcel(parcel),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> OrderItemType.valueOf(parcel.readString()!!)
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> OrderItemQuantity.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
