/*
 * Describes a city with an optional location, timezone and list of dates, for use in diffed lists
 * and for passing through Parcels. areItemsTheSame compares the id only, while areContentsTheSame
 * compares every field through data-class equality. The hand-written parcel layout puts a 0 or 1
 * flag before each nullable field. createFromParcel must read the fields in the same order that
 * writeToParcel writes them.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import diff.DiffItem
import ru.cynetro.mybox.domain.models.common.DateOnly
import kotlinx.parcelize.parcelableCreator

data class City(
    val id: String,
    val title: String,
    val location: Location?,
    val timezone: Int?,
    val onlyOnlinePaymentDays: List<DateOnly>?
) : Parcelable, DiffItem<City> {
    override fun areItemsTheSame(other: City): Boolean = id == other.id

    override fun areContentsTheSame(other: City): Boolean = this == other

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<City> = Creator()
    }

    class Creator : Parcelable.Creator<City> {
        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): City {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            // Location and DateOnly are read through kotlinx.parcelize's parcelableCreator, which
            // looks up each class's CREATOR. The write side calls their own writeToParcel.
            val location = if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel)
            // The flag keeps a null timezone apart from a timezone of 0. For example, null writes
            // just 0, while a timezone of 0 writes 1 and then 0.
            val timezone = if (parcel.readInt() == 0) null else parcel.readInt()
            val onlyOnlinePaymentDays =
                if (parcel.readInt() == 0) null
                else {
                    val onlyOnlinePaymentDaysSize = parcel.readInt()
                    val onlyOnlinePaymentDays = ArrayList<DateOnly>(onlyOnlinePaymentDaysSize)
                    for (i in 0 until onlyOnlinePaymentDaysSize) {
                        parcelableCreator<DateOnly>().createFromParcel(parcel).also { onlyOnlinePaymentDays.add(it) }
                    }
                    onlyOnlinePaymentDays
                }
            return City(
                id = id,
                title = title,
                location = location,
                timezone = timezone,
                onlyOnlinePaymentDays = onlyOnlinePaymentDays
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            if (location == null) writeInt(0) else {
                writeInt(1)
                location.writeToParcel(dest, flags)
            }
            if (timezone == null) writeInt(0) else {
                writeInt(1)
                writeInt(timezone)
            }
            if (onlyOnlinePaymentDays == null) writeInt(0) else {
                writeInt(1)
                writeInt(onlyOnlinePaymentDays.size)
                for (item in onlyOnlinePaymentDays) {
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
