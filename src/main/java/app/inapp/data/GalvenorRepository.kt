/*
 * Declares suspending fetches of in-app messages, message items, operation configs keyed by
 * OperationName and A/B tests, plus a cache clear, so every call needs a coroutine.
 */
package app.inapp.data

import app.inapp.model.InAppMessage
import app.inapp.model.MessageItem
import app.inapp.model.OperationConfig
import cloud.galvenor.mobile_sdk.inapp.domain.models.ABTest
import cloud.galvenor.mobile_sdk.inapp.domain.models.OperationName

interface GalvenorRepository {
    suspend fun fetchInApps(): List<InAppMessage>

    suspend fun clearCache()

    suspend fun fetchMessageItems(): List<MessageItem>

    suspend fun fetchOperationConfigs(): Map<OperationName, OperationConfig>

    suspend fun fetchAbTests(): List<ABTest>
}
