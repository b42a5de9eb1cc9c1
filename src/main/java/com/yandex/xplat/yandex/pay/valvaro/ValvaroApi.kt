package com.yandex.xplat.yandex.pay.valvaro

import android.content.res.Resources
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.yandex.pay.CardBindingServiceError
import com.yandex.xplat.yandex.pay.CardBindingServiceErrorCode
import com.yandex.xplat.yandex.pay.ClientPlatform
import com.yandex.xplat.yandex.pay.MobileBackendApi
import com.yandex.xplat.yandex.pay.cardbinding.CardBindingService
import com.yandex.xplat.yandex.pay.cardbinding.DefaultCardDataCipher
import common.DefaultJsonSerializer
import app.json.HttpClient
import app.json.JsonCodec
import app.json.NetworkConfig
import app.json.Url
import common.toPromise
import app.pay.request.AuthData2
import app.pay.request.AuthorizationCredentials
import app.pay.request.CardDetails
import app.pay.request.PaymentCallback
import util.normalize
import auth.isUnauthorized
import res.R
import java.net.URL

/**
 * Wires two HTTP clients, card encryption and the binding service from one token. The testing flag
 * picks the testing or production resource for every host, URL and key.
 */
class ValvaroApi private constructor(
    token: String,
    uid: String,
    resources: Resources,
    networkConfig: NetworkConfig,
    testing: Boolean
) {

    /**
     * The host string is normalized. URLs are parsed with java.net.URL, so a malformed URL
     * resource throws while this object is constructed.
     */
    private val host = resources.resolveHost(testing, R.string.host_testing, R.string.host_production)

    private val serializer: JsonCodec = DefaultJsonSerializer()

    private val backendNetwork: HttpClient = DefaultNetwork(
        baseUrl = resources.resolveUrl(testing, R.string.valvaro_url_testing, R.string.valvaro_url_production),
        networkConfig = networkConfig,
        json = serializer
    )

    private val mobileNetwork: HttpClient = DefaultNetwork(
        baseUrl = resources.resolveUrl(testing, R.string.mobileapi_url_testing, R.string.mobileapi_url_production),
        networkConfig = networkConfig,
        json = serializer
    )

    /**
     * Backend requests carry the passport token through an interceptor. The mobile API instead
     * receives credentials built from token and uid.
     */
    private val backendApi =
        ValvaroBackendApi.create(network = backendNetwork, serializer = serializer, passportToken = token)

    /**
     * Credentials are rebuilt from token and uid each time they are requested. The same token
     * doubles as the session id.
     */
    private val mobileApi = MobileBackendApi.create(
        networkClient = mobileNetwork,
        json = serializer,
        host = host,
        getAuthCredentials = { AuthorizationCredentials.create(token, uid).toPromise() },
        platform = ClientPlatform.ANDROID,
        appId = resources.getString(R.string.mobileapi_version),
        allowUserlogs = resources.getBoolean(R.bool.allow_user_logs),
        sessionId = token
    )

    /**
     * Declared after mobileApi and backendApi because property initializers run in order. Declared
     * earlier, this would receive nulls.
     */
    private val cardBindingService = CardBindingService(
        auth = AuthData2(token, null),
        host = host,
        serializer = serializer,
        cipher = DefaultCardDataCipher(
            encryptionKey = if (testing) R.raw.card_key_testing else R.raw.card_key_production,
            resources = resources
        ),
        backend = mobileApi,
        bankApi = backendApi,
        timeoutSeconds = resources.getInteger(R.integer.binding_timeout)
    )

    /**
     * completion receives a card id on success and success(null) on cancellation. Unauthorized
     * errors become AuthorizationException, and any other error is passed through unchanged.
     */
    fun bindCard(
        card: CardDetails,
        challengeCallback: PaymentCallback,
        completion: (Result<CardID?>) -> Unit
    ) {
        cardBindingService.bindCard(card, object : PaymentCallback {
            override fun onChallenge(uri: Url) {
                if (!isBinding) {
                    challengeCallback.onChallenge(uri)
                }
            }

            override fun onResult(success: Boolean) {
                if (!isBinding) {
                    challengeCallback.onResult(success)
                }
            }
        }).then { cardId ->
            completion(Result.success(CardID.from(cardId.cardId)))
        }.onError { error ->
            completion(
                when {
                    // A cancelled binding completes successfully without a card.
                    error is CardBindingServiceError && error.code == CardBindingServiceErrorCode.cancelled -> {
                        Result.success(null)
                    }
                    // Checked after the cancellation branch, so a cancelled binding is never
                    // reported as unauthorized.
                    error.isUnauthorized -> {
                        Result.failure(AuthorizationException("Unauthorized"))
                    }
                    else -> {
                        Result.failure(error)
                    }
                }
            )
        }
    }

    fun cancelBinding() {
        cardBindingService.cancelPolling()
    }

    val isBinding: Boolean
        get() = cardBindingService.isCancelled

    private fun Resources.resolveHost(testing: Boolean, staging: Int, prod: Int) =
        getString(if (testing) staging else prod).normalize()

    private fun Resources.resolveUrl(testing: Boolean, staging: Int, prod: Int) =
        URL(getString(if (testing) staging else prod))

}
