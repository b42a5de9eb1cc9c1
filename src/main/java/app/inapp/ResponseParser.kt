package app.inapp

import cloud.galvenor.mobile_sdk.models.h_2
import cloud.galvenor.mobile_sdk.models.operation.response.g_2
import cloud.galvenor.mobile_sdk.models.operation.response.j_2
import com.google.gson.JsonObject as k_2

/**
 * The error response is parsed from a raw string; the other two parse from k_2.
 */
interface ResponseParser {
    fun parseOperationResponse(json: k_2): g_2
    fun parseErrorResponse(json: String): j_2
    fun parseConfig(json: k_2): h_2
}
