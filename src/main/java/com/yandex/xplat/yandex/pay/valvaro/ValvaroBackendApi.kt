/*
 * Builds the client for the Valvaro backend's two binding calls. create places the given HTTP
 * client behind a passport token interceptor. A NetworkService then executes each request through
 * that chain, maps failures with ValvaroErrorMapper, and decodes replies with each response type's
 * fromJsonItem.
 */
package com.yandex.xplat.yandex.pay.valvaro

import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.yandex.pay.CheckBindingPaymentResponse
import com.yandex.xplat.yandex.pay.NetworkService
import com.yandex.xplat.yandex.pay.NewCardBindingResponse
import app.json.HttpClient
import app.json.JsonCodec
import app.json.Promise
import valvaro.ValvaroErrorMapper
import app.pay.request.CheckPaymentRequest
import app.pay.request.NewCardBindingRequest
import com.yandex.xplat.yandex.pay.PassportTokenInterceptor

internal class ValvaroBackendApi(private val networkService: NetworkService) {

    companion object Factory {

        /**
         * Every request made through the returned API passes the passport interceptor, and its
         * failures are mapped by ValvaroErrorMapper.
         */
        fun create(
            network: HttpClient,
            serializer: JsonCodec,
            passportToken: String?
        ): ValvaroBackendApi {
            val passportInterceptor = PassportTokenInterceptor(passportToken)
            // The interceptor list holds only the passport interceptor, and its output goes on to
            // the delegate network.
            val intermediateNetwork = NetworkIntermediate(delegate = network, interceptors = listOf(passportInterceptor))
            val networkService = NetworkService(
                intermediateNetwork,
                serializer,
                ValvaroErrorMapper()
            )

            return ValvaroBackendApi(networkService)
        }
    }

    /**
     * The result arrives through the promise, and any decoding or mapped backend failure rejects
     * that same promise.
     */
    fun checkBindingPayment(request: CheckPaymentRequest): Promise<CheckBindingPaymentResponse> =
        networkService.execute(request, CheckBindingPaymentResponse.Companion::fromJsonItem)

    fun newCardBinding(request: NewCardBindingRequest): Promise<NewCardBindingResponse> =
        networkService.execute(request, NewCardBindingResponse.Companion::fromJsonItem)

}
