/*
 * Holds a response's status code, success flag and optional body; the success flag is stored as
 * passed, not derived from the status code.
 */
package app.json

class HttpResponseImpl(private val code: Int, private val headers: Map<String, String>, private val successful: Boolean, private val body: ResponseBody2?) : HttpResponse {
    override fun getStatusCode(): Int {
        return code
    }

    override fun isSuccessful(): Boolean {
        return successful
    }

    override fun body(): ResponseBody2? {
        return body
    }
}
