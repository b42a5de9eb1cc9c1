/*
 * Declares storage for customer and product segmentation: each kind has its own fetch status with
 * a getter and setter, and the store gives segments by key and segmentation items, and takes
 * in-app messages from callers. putSegmentation and refreshSegmentations suspend, so they must run
 * in a coroutine.
 */
package app.inapp.data

import app.inapp.model.InAppMessage
import app.inapp.model.ProductSegment
import app.inapp.model.SegmentationItem
import cloud.galvenor.mobile_sdk.inapp.domain.models.CustomerSegmentationFetchStatus
import cloud.galvenor.mobile_sdk.inapp.domain.models.ProductSegmentationFetchStatus

interface SegmentationStore {
    fun getCustomerSegmentationStatus(): CustomerSegmentationFetchStatus

    fun setCustomerSegmentationStatus(status: CustomerSegmentationFetchStatus)

    fun getProductSegmentationStatus(): ProductSegmentationFetchStatus

    fun setProductSegmentationStatus(status: ProductSegmentationFetchStatus)

    fun getSegments(key: String): Set<ProductSegment>

    fun getSegmentationItems(): List<SegmentationItem>

    fun setInAppMessages(messages: List<InAppMessage>)

    suspend fun putSegmentation(segmentation: Pair<String, String>)

    suspend fun refreshSegmentations()
}
