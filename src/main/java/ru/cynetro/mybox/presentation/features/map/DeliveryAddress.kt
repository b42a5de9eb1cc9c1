/*
 * Models the address shown in the delivery sheet as either a freshly geocoded result or an
 * existing Address being edited. Each case implements Parcelable by hand so it can travel through
 * a Bundle. Each subclass writes its fields in a fixed order, and its CREATOR must read them back
 * in exactly that order.
 */
package ru.cynetro.mybox.presentation.features.map

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.mybox.domain.models.Address

sealed class DeliveryAddress : Parcelable {
    class Geocode(val address: GeocodedAddress) : DeliveryAddress() {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Geocode> = object : Parcelable.Creator<Geocode> {
                // Geocode adds nothing of its own, so its parcel layout is exactly the
                // GeocodedAddress layout.
                override fun createFromParcel(parcel: Parcel) = Geocode(GeocodedAddress.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<Geocode?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            address.writeToParcel(out, flags)
        }

    }
    class Edit(val address: Address, val flag: Boolean) : DeliveryAddress() {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                // The Address must be read first, then the int. Any non-zero int becomes true,
                // matching the 1 or 0 that writeToParcel emits after the address.
                override fun createFromParcel(parcel: Parcel) = Edit(parcelableCreator<Address>().createFromParcel(parcel), parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<Edit?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            address.writeToParcel(out, flags)
            out.writeInt(if (flag) 1 else 0)
        }

    }
}
