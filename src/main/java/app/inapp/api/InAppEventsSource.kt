/*
 * Contract for resolving an in-app's config from JSON and tracking its events.
 */
package app.inapp.api

import inapp.ConfigViewModel

interface InAppEventsSource {
    fun getInAppConfig(inAppId: String, jsonText: String): ConfigViewModel?

    fun trackEvent(inAppId: String, eventType: String, param1: Int, param2: Int)
}
