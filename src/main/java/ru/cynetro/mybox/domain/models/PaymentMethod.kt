/*
 * Holds one payment option and copies it into an Android Parcel by hand. writeToParcel writes the
 * type first. It then writes a 0/1 flag for the card, followed by the card itself only when one is
 * present. Last come three booleans stored as 0/1 ints. createFromParcel reads the values back in
 * the same order, so the two methods must change together.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Способ оплаты
 */
data class PaymentMethod(
    val paymentType: PaymentType,
    val paymentCard: PaymentCard?,
    val selected: Boolean,
    val editable: Boolean,
    val onlyOnlinePaymentsHint: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        paymentType.writeToParcel(out, flags)
        // The flag before the card lets the reader tell a null card from card data that follows.
        paymentCard?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (editable) 1 else 0)
        out.writeInt(if (onlyOnlinePaymentsHint) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {

        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Named arguments are evaluated in the order written, which here matches the write
            // order.
            return PaymentMethod(
                paymentType = PaymentType.CREATOR.createFromParcel(parcel),
                paymentCard = if (parcel.readInt() == 0) null else parcelableCreator<PaymentCard>().createFromParcel(parcel),
                selected = parcel.readInt() != 0,
                editable = parcel.readInt() != 0,
                onlyOnlinePaymentsHint = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
    }
}
