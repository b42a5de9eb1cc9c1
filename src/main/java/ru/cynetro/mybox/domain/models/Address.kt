/*
 * Holds a delivery address as a parcelable value where every field may be null, and derives
 * display text and an order-availability flag from it.
 */
package ru.cynetro.mybox.domain.models

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.mybox.app.R

@Parcelize
data class Address(
    val id: String? = null,
    val address: String? = null,
    val city: City? = null,
    val deliveryZone: DeliveryZone? = null,
    val house: String? = null,
    val location: Location? = null,
    val street: String? = null,
    val locality: String? = null,
    val flat: String? = null,
    val porch: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val `private`: Boolean? = null,
    val consistent: Boolean? = null
) : Parcelable {
    fun deliveryWaitTime(context: Context): String? {
        val waitTime = deliveryZone?.deliveryInfo?.waitTime
        // Returns null when the zone, its info or the wait time is missing; otherwise gives a
        // range ending ten later, so 30 becomes 30 and 40.
        return waitTime?.let {
            context.getString(
                R.string.address_selector_addresses_waittime,
                it,
                it + 10
            )
        }
    }

    val streetAndHouse: String get() {
        // Null or blank parts are dropped, so a street with no house shows no trailing comma.
        return listOf(street, house)
            .filter { !it.isNullOrBlank() }
            .joinToString(", ")
    }

    /**
     * A missing zone, info or flag counts as unavailable.
     */
    val orderAvailable: Boolean
        get() = deliveryZone?.deliveryInfo?.deliveryAvailable ?: false
}
