/*
 * Waits for authorizationProvider's promise, then builds a copy of the request. The copy keeps the
 * method, URL, body, query and encoding unchanged and sets the service token, the "OAuth <token>"
 * authorization and the uid headers. The provider is called again for each request, so the
 * credentials are not cached here.
 */
package com.yandex.xplat.yandex.pay

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.Promise
import app.json.RequestInterceptor
import app.pay.request.AuthorizationCredentials

/**
 * Asks for the credentials on every request and adds them, with the service token, to the
 * request headers.
 */
internal open class MobileBackendNetworkInterceptor(
    private val authorizationProvider: () -> Promise<AuthorizationCredentials>,
    private val serviceToken: String,
) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        return authorizationProvider().map { credentials ->
            ApiRequest(
                originalRequest.method(),
                originalRequest.getUrl(),
                originalRequest.getBody(),
                originalRequest.getQueryParams(),
                originalRequest.getHeaders()
                    .putString("X-Service-Token", serviceToken)
                    .putString("Authorization", "OAuth ${credentials.oauthToken}")
                    .putString("X-Uid", credentials.uid),
                originalRequest.encoding(),
            )
        }
    }
}
