package com.yandex.xplat.yandex.pay

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.Promise
import app.json.RequestInterceptor
import com.yandex.xplat.common.resolved

/**
 * Adds the passport OAuth token to the request headers; a null token leaves the request as it is.
 */
open class PassportTokenInterceptor(private val passportToken: String?) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        val token = passportToken ?: return resolved(originalRequest)
        return resolved(
            ApiRequest(
                originalRequest.method(),
                originalRequest.getUrl(),
                originalRequest.getBody(),
                originalRequest.getQueryParams(),
                originalRequest.getHeaders().putString("Authorization", "OAuth $token"),
                originalRequest.encoding(),
            )
        )
    }
}
