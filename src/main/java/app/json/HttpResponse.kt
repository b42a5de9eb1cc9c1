/*
 * Exposes a response's status code, a success flag and a body that may be null.
 */
package app.json

public interface HttpResponse {
    public fun getStatusCode(): kotlin.Int
    public fun body(): ResponseBody2?
    public fun isSuccessful(): kotlin.Boolean
}
