/*
 * Declares a single check of whether one customer passes a filter.
 */
package app.inapp

import cloud.galvenor.mobile_sdk.models.c_2

interface InAppFilter {
    fun matches(customer: c_2): Boolean
}
