/*
 * Sends a request and delivers the response asynchronously through a Promise.
 */
package app.json

public interface HttpClient {
    public fun send(request: HttpRequest): Promise<HttpResponse>
}
