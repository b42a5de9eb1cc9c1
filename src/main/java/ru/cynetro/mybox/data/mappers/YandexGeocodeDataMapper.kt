/*
 * Builds a point and house, street and locality strings from a geocoder response, using only its
 * first feature member. Each address field picks components by kind. Missing data yields a null
 * point or empty strings.
 */
package ru.cynetro.mybox.data.mappers

import com.yandex.mapkit.geometry.Point
import app.ui.extensions.districtKind
import app.ui.extensions.houseKind
import app.ui.extensions.kindName
import app.ui.extensions.localityKind
import app.ui.extensions.searchKinds
import ru.cynetro.mybox.data.remote.entity.GeoObject
import ru.cynetro.mybox.data.remote.entity.YandexGeocodeEntity
import ru.cynetro.mybox.domain.models.YandexGeocode

class YandexGeocodeDataMapper : EntityDataMapper<YandexGeocodeEntity, YandexGeocode>() {
    // pos holds two space-separated numbers; the last one becomes the first coordinate of the point
    private fun parsePoint(geoObject: GeoObject?): Point? {
        // A pos of "a b" gives Point(b, a). A pos with one part uses that number for both
        // coordinates.
        return geoObject?.point?.pos?.split(" ")?.let { Point(it.last().toDouble(), it.first().toDouble()) }
    }

    /**
     * Returns the name of the first component of the house kind, which map stores as house.
     */
    private fun getLocality(address: GeoObject.Address?): String? {
        return address?.components?.find {
            it.kind == houseKind.kindName
        }?.name
    }

    private fun getCustomLocality(address: GeoObject.Address?): String? {
        // Joins the names of all locality and district components in response order, with
        // joinToString's default ", " separator. No match gives an empty string.
        return address?.components?.filter {
            it.kind == localityKind.kindName || it.kind == districtKind.kindName
        }?.joinToString {
            it.name
        }
    }

    private fun getComponentName(address: GeoObject.Address?): String? {
        // The order of searchKinds sets priority: the first kind that has any matching component
        // wins, whatever its position in the address.
        return searchKinds.mapNotNull { kind ->
            address?.components?.find { it.kind == kind.kindName }
        }.firstOrNull()?.name
    }

    override fun map(entity: YandexGeocodeEntity): YandexGeocode {
        // An empty featureMember list leaves geoObject null, so the point is null and every string
        // is empty.
        val geoObject = entity.response.geoObjectCollection.featureMember.firstOrNull()?.geoObject
        val address = geoObject?.metaDataProperty?.geocoderMetaData?.address

        return YandexGeocode(
            point = parsePoint(geoObject),
            house = getLocality(address).orEmpty(),
            street = getComponentName(address).orEmpty(),
            locality = getCustomLocality(address).orEmpty(),
        )
    }
}
