/*
 * Declares two boolean checks, one on an action and one on a response.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.operation.response.j_2
import cloud.galvenor.mobile_sdk.models.operation.response.k_2

interface OperationResponseMatcher {
    fun matchesAction(action: j_2.a_2): Boolean
    fun matchesResponse(response: k_2): Boolean
}
