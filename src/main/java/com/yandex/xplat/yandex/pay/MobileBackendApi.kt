/*
 * Sends verify-binding requests to the mobile backend through a NetworkService and parses the
 * replies as VerifyBindingResponse. create assembles the stack: the HttpClient is wrapped by a
 * NetworkIntermediate with four interceptors, then a NetworkService adds the JSON codec and a
 * ServiceErrorMapper.
 */
package com.yandex.xplat.yandex.pay

import app.json.HttpClient
import app.json.JsonCodec
import app.json.Promise
import app.pay.request.AuthorizationCredentials
import app.pay.request.ForceCvvInterceptor
import app.pay.request.PlatformHeaderInterceptor
import app.pay.request.ServiceErrorMapper
import app.pay.request.VerifyBindingRequest
import com.yandex.xplat.common.NetworkIntermediate

internal open class MobileBackendApi {

    private val networkService: NetworkService

    constructor(networkService: NetworkService) {
        this.networkService = networkService
    }

    open fun verifyBinding(request: VerifyBindingRequest): Promise<VerifyBindingResponse> {
        // The lambda parses a response JSON item with VerifyBindingResponse.fromJsonItem.
        return this.networkService.execute(request, {
            VerifyBindingResponse.fromJsonItem(it)
        })
    }


    companion object {

        fun create(
            network: HttpClient,
            serializer: JsonCodec,
            serviceToken: String,
            authorizationProvider: () -> Promise<AuthorizationCredentials>,
            platform: ClientPlatform,
            version: String,
            forceCVV: Boolean,
            passportToken: String?
        ): MobileBackendApi {

            // authorizationProvider is handed over as a function and is not called here, so
            // credentials are fetched only when the interceptor invokes it.
            val headerInterceptor = MobileBackendNetworkInterceptor(authorizationProvider, serviceToken)
            val platformHeaderInterceptor = PlatformHeaderInterceptor(platform, version)
            val forceCvvInterceptor = ForceCvvInterceptor(forceCVV)
            val passportTokenInterceptor = PassportTokenInterceptor(passportToken)

            // The interceptors are listed as authorization, platform, forced CVV, then passport
            // token, and this list is what NetworkIntermediate receives.
            val intermediate = NetworkIntermediate(network, listOf(headerInterceptor, platformHeaderInterceptor, forceCvvInterceptor, passportTokenInterceptor))
            val errorMapper = ServiceErrorMapper()
            val service = NetworkService(intermediate, serializer, errorMapper)
            return MobileBackendApi(service)
        }
    }

}
