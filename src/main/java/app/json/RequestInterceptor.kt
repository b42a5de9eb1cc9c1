/*
 * Maps an outgoing request to a replacement request, delivered through a Promise.
 */
package app.json

public interface RequestInterceptor {
    public fun intercept(originalRequest: HttpRequest): Promise<HttpRequest>
}
