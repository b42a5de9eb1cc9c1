/*
 * Contract for deciding whether an in-app may show, and dismissing it.
 */
package app.inapp.api

import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType

interface InAppDispatcher {
    suspend fun canShowInApp(inAppId: String, type: InAppType): Boolean

    fun dismiss(inAppId: String)
}
