/*
 * Wraps a response body whose data carries a non-null list of delivery zones.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.DeliveryZoneEntity

open class ZonesResponse(data: ZonesWrapper? = null) : BaseResponse<ZonesResponse.ZonesWrapper?>(data) {
    data class ZonesWrapper(
        val zones: List<DeliveryZoneEntity>
    )
}
