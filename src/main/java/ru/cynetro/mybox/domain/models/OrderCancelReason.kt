/*
 * Lists the fixed reasons a user can pick when cancelling an order, each pairing a string resource
 * for display with a lowercase code string. It is parcelled by constant name, so writeToParcel and
 * createFromParcel must stay symmetric.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.mybox.app.R

enum class OrderCancelReason(val titleRes: Int, val code: String) : Parcelable {
    LONG_WAIT(R.string.cancel_order_reason_long_wait, "long_wait"),
    CHANGE_ADDRESS(R.string.cancel_order_reason_change_address, "change_address"),
    CHANGE_ITEMS(R.string.cancel_order_reason_change_items, "change_items"),
    FORGOT_PROMOCODE(R.string.cancel_order_reason_forgot_promocode, "forgot_promocode"),
    CHANGE_PAYMENT(R.string.cancel_order_reason_change_payment, "change_payment"),
    ORDERED_BY_MISTAKE(R.string.cancel_order_reason_ordered_by_mistake, "ordered_by_mistake"),
    UNAVAILABLE_DISH(R.string.cancel_order_reason_unavailable_dish, "unavailable_dish"),
    OTHER(R.string.cancel_order_reason_other, "other");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderCancelReason> = object : Parcelable.Creator<OrderCancelReason> {
            override fun createFromParcel(parcel: Parcel): OrderCancelReason {
                // This reads back the constant name written by writeToParcel, not the code field.
                // Renaming a constant breaks parcels written before the rename, and a null string
                // throws.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderCancelReason?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the constants in declaration order, so reordering the entries reorders the list
         * built from it.
         */
        fun createOrderedList(): List<OrderCancelReason> = OrderCancelReason.values().toList()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
