/*
 * Supplies empty headers, query parameters and body to request subclasses, each call returning a
 * fresh JsonObject.
 */
package app.json

public abstract class BaseRequest  : HttpRequest {
    public override fun getHeaders(): JsonObject {
        return JsonObject()
    }

    public override fun getQueryParams(): JsonObject {
        return JsonObject()
    }

    public override fun getBody(): JsonObject {
        return JsonObject()
    }
}
