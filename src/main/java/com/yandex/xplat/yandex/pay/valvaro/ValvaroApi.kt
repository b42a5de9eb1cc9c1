/*
 * Wraps card binding for Android. The constructor reads hosts, endpoint URLs, keys and limits from
 * resources, choosing testing or production values by one flag. It builds two HTTP clients that
 * share one JSON codec: one for the Valvaro backend and one for the mobile API. Both API objects
 * feed a CardBindingService, which bindCard drives. bindCard turns the service's promise into a
 * Kotlin Result for the caller, and challenge callbacks pass through only while the service is not
 * cancelled. Instances come only from the companion create, since the constructor is private.
 */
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
import app.json.MoshiJsonSerializer as DefaultJsonSerializer
import app.json.HttpClient
import app.json.JsonCodec
import app.json.NetworkConfig
import app.json.Url
import app.json.toPromise
import app.pay.request.AuthData2
import app.pay.request.AuthorizationCredentials
import app.pay.request.CardDetails
import app.pay.request.PaymentCallback
import app.pay.request.PollingConfig
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.TelnoTiaEnvironment
import util.normalize
import auth.isUnauthorized
import ru.mybox.app.R
import java.net.URL

class ValvaroApi private constructor(
    token: String,
    uid: String,
    resources: Resources,
    networkConfig: NetworkConfig,
    testing: Boolean
) {

    /**
     * This host string serves as the service token for both the mobile API and the binding
     * service.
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

    private val backendApi =
        ValvaroBackendApi.create(network = backendNetwork, serializer = serializer, passportToken = token)

    /**
     * Whenever the provider is called, the lambda builds credentials from the token and uid and
     * wraps them in a promise.
     */
    private val mobileApi = MobileBackendApi.create(
        network = mobileNetwork,
        serializer = serializer,
        serviceToken = host,
        authorizationProvider = { AuthorizationCredentials.create(token, uid).toPromise() },
        platform = ClientPlatform.ANDROID,
        version = resources.getString(R.string.mobileapi_version),
        forceCVV = resources.getBoolean(R.bool.allow_user_logs),
        passportToken = token
    )

    /**
     * The cipher key resource is picked by the same testing flag as the URLs, so key and endpoints
     * always match. The timeout resource is read as seconds and scaled to milliseconds (for
     * example 90 becomes 90000). The polling interval stays at the default.
     */
    private val cardBindingService = CardBindingService(
        payer = AuthData2(token, null),
        serviceToken = host,
        serializer = serializer,
        cardDataCipher = DefaultCardDataCipher(
            encryptionKey = if (testing) R.raw.card_key_testing else R.raw.card_key_production,
            resources = resources
        ),
        mobileBackendApi = mobileApi,
        valvaroBackendApi = backendApi,
        regionId = resources.getInteger(R.integer.binding_region),
        pollingConfig = PollingConfig(resources.getInteger(R.integer.binding_timeout) * 1000L, PollingConfig.defaults().intervalMs)
    )

    fun bindCard(
        card: CardDetails,
        challengeCallback: PaymentCallback,
        completion: (Result<CardID?>) -> Unit
    ) {
        // Wraps the caller's callback so that URIs and results are forwarded only while isBinding
        // is false, and isBinding reads the service's cancelled flag.
        cardBindingService.bindCard(card, object : PaymentCallback {
            override fun onUri(uri: Url) {
                if (!isBinding) {
                    challengeCallback.onUri(uri)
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
                    // This is checked after the cancellation case, so a cancelled binding never
                    // surfaces as an authorization failure. Any other error is passed on
                    // unchanged.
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
        // Cancellation goes through the binding service's polling, the same service whose
        // cancelled flag isBinding reports.
        cardBindingService.cancelPolling()
    }

    val isBinding: Boolean
        get() = cardBindingService.isCancelled()

    private fun Resources.resolveHost(testing: Boolean, staging: Int, prod: Int) =
        getString(if (testing) staging else prod).normalize()

    /**
     * java.net.URL throws MalformedURLException for a malformed string, which here would make
     * construction of the whole object fail.
     */
    private fun Resources.resolveUrl(testing: Boolean, staging: Int, prod: Int) =
        URL(getString(if (testing) staging else prod))


    internal companion object {
        /**
         * The card-binding client for the account signed in to the SDK's [core] component; the
         * sandbox environment binds with the testing hosts and keys.
         */
        fun create(core: CoreComponent, resources: Resources): ValvaroApi = ValvaroApi(
            core.store.get()?.value.orEmpty(),
            "",
            resources,
            core.networkConfig,
            core.config.environment == TelnoTiaEnvironment.SANDBOX,
        )
    }
}
