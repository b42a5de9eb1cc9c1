/*
 * Declares storage of in-app messages by id, with shown and dismissed marks, a pending check, a
 * full clear and a Flow of c_2 change values.
 */
package app.inapp.data

import app.inapp.model.InAppMessage
import cloud.galvenor.mobile_sdk.models.c_2
import kotlinx.coroutines.flow.Flow

interface InAppStore {
    fun getInApps(key: String): List<InAppMessage>

    fun putInApp(inAppId: String, inApp: InAppMessage)

    fun removeInApp(inAppId: String)

    fun hasPendingInApps(): Boolean

    fun markShown(inAppId: String)

    fun markDismissed(inAppId: String)

    fun getShownIds(): Set<String>

    fun observeInAppChanges(): Flow<c_2>

    fun clearAll()
}
