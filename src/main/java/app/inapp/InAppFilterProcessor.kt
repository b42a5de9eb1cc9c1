/*
 * Declares three ways to narrow a list of in-app messages, each returning a list: by a set of
 * keys, by ids, or by customer.
 */
package app.inapp

import app.models.InAppMessage
import cloud.galvenor.mobile_sdk.models.c_2

interface InAppFilterProcessor {
    fun filterByKeys(
        keysToFilter: Set<String>,
        inAppMessages: List<InAppMessage>,
    ): List<InAppMessage>

    fun filterByIds(
        inAppMessages: List<InAppMessage>,
        ids: Collection<String>
    ): List<InAppMessage>

    fun filterByCustomer(inAppMessages: List<InAppMessage>, customer: c_2): List<InAppMessage>
}
