/*
 * Carries either a delivery address or a pickup point to the confirmation dialog, packed into a
 * Parcel by hand. writeToParcel writes each field as a 0 or 1 presence flag, followed by that
 * field's own data when present. CREATOR reads them back in the same order: address first, then
 * point.
 */
package ru.cynetro.mybox.presentation.features.adressconfirm

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.Point

data class AddressConfirmBundle(
    val deliveryAddress: Address? = null,
    val pickupPoint: Point? = null
) : Parcelable {

    companion object {
        fun fromAddress(address: Address): AddressConfirmBundle =
            AddressConfirmBundle(deliveryAddress = address)

        fun fromPoint(point: Point): AddressConfirmBundle =
            AddressConfirmBundle(pickupPoint = point)

        @JvmField
        val CREATOR: Parcelable.Creator<AddressConfirmBundle> = object : Parcelable.Creator<AddressConfirmBundle> {
            override fun createFromParcel(source: Parcel): AddressConfirmBundle =
                AddressConfirmBundle(
                    deliveryAddress = if (source.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(source),
                    pickupPoint = if (source.readInt() != 0) parcelableCreator<Point>().createFromParcel(source) else null
                )

            override fun newArray(size: Int): Array<AddressConfirmBundle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field writes only the 0 flag, so the reader moves to the next flag without
        // consuming any nested data.
        if (deliveryAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryAddress.writeToParcel(dest, flags)
        }
        if (pickupPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickupPoint.writeToParcel(dest, flags)
        }
    }
}
