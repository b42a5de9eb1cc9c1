/*
 * Returns AnalyticsClient.getInstance() for any AnalyticsSdk receiver, without using the receiver.
 */
package extensions

import analytics.AnalyticsClient

internal fun AnalyticsSdk.app(): AnalyticsClient = AnalyticsClient.getInstance()
