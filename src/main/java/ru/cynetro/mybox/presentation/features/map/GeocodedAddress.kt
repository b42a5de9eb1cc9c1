/*
 * Holds a geocoded address for the map screen: city id, house, street, optional coordinates,
 * optional locality and an optional delivery zone. It can be built from a MapKit search item or
 * from a YandexGeocode plus its zone. It derives a display string and implements Parcelable by
 * hand, writing a 0/1 presence marker before each nullable parcelable field. writeToParcel and
 * CREATOR must keep the same field order.
 */
package ru.cynetro.mybox.presentation.features.map

import android.os.Parcel
import android.os.Parcelable
import app.ui.extensions.getHouseNumber
import app.ui.extensions.getStreetOrLocality
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.Point
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.mybox.domain.models.DeliveryZone
import ru.cynetro.mybox.domain.models.Location
import ru.cynetro.mybox.domain.models.YandexGeocode

class GeocodedAddress(
    val cityId: String,
    val house: String,
    val street: String,
    val location: Location?,
    val locality: String?,
    val zone: DeliveryZone?
) : Parcelable {

    /**
     * Blank parts are dropped. Street "Main St" with house "" gives "Main St", both set gives
     * "Main St, 5", and both blank gives an empty string.
     */
    val fullAddress: String = listOf(street, house).filter { it.isNotBlank() }.joinToString(separator = ", ")

    /**
     * For a MapKit item, a missing house or street becomes an empty string, and locality and zone
     * stay null.
     */
    constructor(cityId: String, item: GeoObjectCollection.Item) : this(
        cityId,
        item.getHouseNumber() ?: "",
        item.getStreetOrLocality() ?: "",
        Location(item.pointOf()),
        null,
        null
    )

    constructor(cityId: String, item: YandexGeocode, zone: DeliveryZone): this(
        cityId,
        item.house,
        item.street,
        item.point?.locationOf(),
        item.locality,
        zone
    )

    companion object {
        // Takes the point of the first geometry, or null when the item has no object or no
        // geometry.
        private fun GeoObjectCollection.Item.pointOf() = obj?.geometry?.firstOrNull()?.point

        private fun Point.locationOf() = Location(latitude, longitude)

        @JvmField
        val CREATOR: Parcelable.Creator<GeocodedAddress> = object : Parcelable.Creator<GeocodedAddress> {
            override fun createFromParcel(parcel: Parcel): GeocodedAddress {
                // Reads fields in write order: three strings that must be non-null, a marker then
                // Location, locality, and a marker then DeliveryZone. A marker of 0 means the
                // value is absent.
                return GeocodedAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<Location>().createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        parcelableCreator<DeliveryZone>().createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GeocodedAddress?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cityId)
        out.writeString(house)
        out.writeString(street)
        // The int marker tells the reader whether to call Location's creator; without it, the
        // reader could not tell an absent location from the next field.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }

        // Locality needs no marker because Parcel strings encode null themselves.
        out.writeString(locality)
        if (zone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            zone.writeToParcel(out, flags)
        }
    }
}
