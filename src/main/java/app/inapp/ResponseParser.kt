package app.inapp

import cloud.galvenor.mobile_sdk.models.h_2
import cloud.galvenor.mobile_sdk.models.operation.response.g_2
import cloud.galvenor.mobile_sdk.models.operation.response.j_2
import com.google.gson.JsonObject

/**
 * The error response is parsed from a raw string; the other two parse from JsonObject.
 */
interface ResponseParser {
    fun parseOperationResponse(json: JsonObject): g_2
    fun parseErrorResponse(json: String): j_2
    fun parseConfig(json: JsonObject): h_2
}
