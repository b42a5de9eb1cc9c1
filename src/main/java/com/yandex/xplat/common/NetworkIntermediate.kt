/*
 * NetworkIntermediate is an HttpClient decorator that passes each request through interceptors in
 * list order before sending it with the delegate.
 */
package com.yandex.xplat.common

import app.json.HttpClient
import app.json.HttpRequest
import app.json.HttpResponse
import app.json.Promise
import app.json.RequestInterceptor
import app.json.fold

open class NetworkIntermediate internal constructor(private val delegate: HttpClient,
                      private val interceptors: List<RequestInterceptor>): HttpClient {
    private fun updateRequest(originalRequest: HttpRequest): Promise<HttpRequest> {
        // The fold starts from resolved(originalRequest), and each interceptor receives the
        // previous interceptor's output. With an empty list, the original request is sent
        // unchanged.
        return interceptors.fold({ res: Promise<HttpRequest>, interceptor: RequestInterceptor ->
            res.thenFlat { request ->
                interceptor.intercept(request)
            }
        }, resolved(originalRequest))
    }

    override fun send(request: HttpRequest): Promise<HttpResponse> {
        // Sending waits until the whole interceptor chain has produced the final request.
        return updateRequest(request).thenFlat { updatedRequest ->
            delegate.send(updatedRequest)
        }
    }

}
