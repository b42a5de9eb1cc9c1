/*
 * Reads address components from a MapKit search result item. Each lookup takes the toponym
 * metadata's component list and returns the name of the first component tagged with the requested
 * kind. The street lookup falls back to the locality when no street component exists.
 */
package app.ui.extensions

import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.search.Address
import com.yandex.mapkit.search.ToponymObjectMetadata
import java.util.Locale

fun GeoObjectCollection.Item.getHouseNumber() = findComponentName(houseKind)

fun GeoObjectCollection.Item.getStreetOrLocality() = findComponentName(streetKind)
    ?: findComponentName(localityKind)

/**
 * Returns null when the item has no object, no toponym metadata, or no component of the requested
 * kind.
 */
fun GeoObjectCollection.Item.findComponentName(addressComponentKind: Address.Component.Kind): String? {
    return this.obj?.let { obj ->
        obj.metadataContainer?.getItem(ToponymObjectMetadata::class.java)?.address?.components?.firstOrNull {
            it.kinds.contains(addressComponentKind)
        }?.name
    }
}

/**
 * Locale.ROOT keeps the result independent of the device locale, so HOUSE always becomes "house".
 */
val Address.Component.Kind.kindName: String
    get() = name.lowercase(Locale.ROOT)

val houseKind = Address.Component.Kind.HOUSE
val streetKind = Address.Component.Kind.STREET
val localityKind = Address.Component.Kind.LOCALITY
val districtKind = Address.Component.Kind.DISTRICT
val searchKinds = listOf(streetKind, districtKind, localityKind)
