/*
 * Turns a JsonObject of parameters into a PreparedRequest. The URL strategy sends them as query
 * parameters for bodiless methods and as a form body otherwise; the JSON strategy always encodes
 * them into an application/json body and leaves the query map empty.
 */
package app.json

import com.yandex.xplat.common.NetworkMethod
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed class RequestStrategy(val jsonSerializer: JsonCodec) {

    class UrlEncodedStrategy(private val method: NetworkMethod, jsonSerializer: JsonCodec) : RequestStrategy(jsonSerializer) {
        /**
         * Each value becomes text through toParamString; values that give null, meaning anything
         * other than a number, string, boolean or null, are left out of the form.
         */
        private fun encodeForm(params: JsonObject): RequestBody {
            val builder = FormBody.Builder()
            (JsonValueConverter.toJava(params) as Map<String, *>).forEach { (k, v) ->
                v.toParamString()?.also {
                    builder.add(k, it)
                }
            }
            return builder.build()
        }

        /**
         * GET is in noBodyMethods and POST is not, so GET parameters go to the query map and POST
         * parameters become a form body.
         */
        fun buildRequest(params: JsonObject): PreparedRequest {
            // Methods without a body carry the parameters in the query string
            return if (noBodyMethods.contains(method.method())) {
                PreparedRequest(JsonValueConverter.toJava(params) as Map<String, *>, null)
            } else {
                val body = encodeForm(params)
                PreparedRequest(mapOf(), body)
            }
        }
    }

    class JsonBodyStrategy(jsonSerializer: JsonCodec) : RequestStrategy(jsonSerializer) {
        private fun buildJsonBody(params: JsonObject): RequestBody {
            // If encoding fails, the error is logged and an empty body text is sent rather than
            // failing the request.
            val jsonString = jsonSerializer.encode(params).let {
                if (it.isFailure) {
                    Logging.log("Error building JSON POST request body: ${it.getError().message}")
                    ""
                } else {
                    it.getValue()
                }
            }
            return jsonString.toRequestBody("application/json".toMediaType())
        }

        fun buildRequest(params: JsonObject): PreparedRequest {
            val body = buildJsonBody(params)
            return PreparedRequest(mapOf(), body)
        }
    }
}
