/*
 * Holds a geo fetch status and geo info synchronously; only refreshGeo suspends.
 */
package app.inapp.data

import app.inapp.model.GeoInfo
import cloud.galvenor.mobile_sdk.inapp.domain.models.GeoFetchStatus

interface GeoStatusStore {
    fun getGeoFetchStatus(): GeoFetchStatus
    fun setGeoFetchStatus(status: GeoFetchStatus)
    fun getGeoInfo(): GeoInfo
    suspend fun refreshGeo()
}
