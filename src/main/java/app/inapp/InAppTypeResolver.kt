/*
 * Declares a suspending call that picks one InAppType from a list of in-app messages for a
 * customer.
 */
package app.inapp

import app.models.InAppMessage
import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType
import cloud.galvenor.mobile_sdk.models.c_2

interface InAppTypeResolver {
    suspend fun resolveInAppType(inAppMessages: List<InAppMessage>, customer: c_2): InAppType
}
