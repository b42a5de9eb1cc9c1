/*
 * Holds one payment order (id, amount, optional label, optional item list), passes it between
 * Android components through a Parcel and turns it into the OrderPayload request type.
 * writeToParcel and CREATOR.createFromParcel must touch fields in the same order: id, amount,
 * label, then a presence flag for the items. If the flag is set, a count and each item follow.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.pay.request.Amount2
import app.pay.request.OrderPayload

class Order(
    private val id: OrderID,
    private val amount: Amount,
    private val label: String? = null,
    private val items: List<OrderItem>? = null
) : Parcelable {

    /**
     * The amount to pay, as the payment screen's checkout button shows it.
     */
    internal val total: Amount get() = amount

    /**
     * The order's id, which the app is told of when its payment fails.
     */
    internal val orderId: OrderID get() = id


    /**
     * The label travels inside Amount2 next to the total, and a null item list becomes an empty
     * mutable list, so the payload cannot tell null from empty.
     */
    internal fun toXplatOrder() = OrderPayload(
        id = id.value,
        total = Amount2(amount.toXplat(), label),
        items = items?.map { it.toXplatItem() }?.toMutableList() ?: mutableListOf()
    )

    fun getAmount(): Amount = this.amount

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        amount.writeToParcel(dest, flags)
        dest.writeString(label)
        // The flag 0 marks a null list and 1 marks a list followed by its size, so a null list and
        // an empty list stay distinct after a parcel round trip.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {

            override fun createFromParcel(parcel: Parcel): Order {
                val id = parcelableCreator<OrderID>().createFromParcel(parcel)
                val amount = parcelableCreator<Amount>().createFromParcel(parcel)
                val label = parcel.readString()
                // Any nonzero flag counts as present; for example, flag 1 then size 2 reads
                // exactly two OrderItem records.
                val items = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length: Int = parcel.readInt()
                        val result = ArrayList<OrderItem>(length)
                        for (i: Int in 0 until length) {
                            result.add(OrderItem.CREATOR.createFromParcel(parcel))
                        }
                        result
                    }
                }
                return Order(id, amount, label, items)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
