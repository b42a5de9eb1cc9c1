// Stand-in for the operation response and error of the Galvenor marketing SDK, which no registry
// serves. The response class name is the one the app imports.
package cloud.galvenor.mobile_sdk.models.operation.response

/**
 * The answer to a synchronous operation.
 */
class q_2(val status: String)

/**
 * Why an operation failed.
 */
class GalvenorError(val statusCode: Int?, val message: String) {
    fun toJson(): String = "{\"statusCode\":${statusCode ?: "null"},\"message\":\"${message.replace("\"", "\\\"")}\"}"
}
