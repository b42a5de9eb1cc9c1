package com.yandex.pay.core.di

import android.content.Context
import android.content.SharedPreferences
import auth.OAuthToken
import cardstorage.CardStorage
import cardstorage.OAuthTokenStorage
import payments.analytics.MetricaReporterFactory
import payments.analytics.SessionHolder
import payments.analytics.EventSink
import payments.analytics.MetricaEventSink
import app.json.NetworkConfig
import com.yandex.xplat.common.defaultNetworkOptions
import okhttp3.Interceptor
import payconfig.PayConfig
import session.SessionInterceptor
import app.reducers.CheckoutReducer
import app.reducers.ErrorReducer
import app.reducers.OrderReducer
import app.reducers.StatusReducer
import app.reducers.SubmitReducer
import app.reducers.UserCardsReducer
import app.store.Store
import checkout.state.CheckoutStateStore
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.middleware.FlowMiddleware
import com.yandex.pay.core.middleware.PaymentsMiddleware
import com.yandex.pay.core.middleware.UserCardsMiddleware
import com.yandex.pay.core.navigation.Router
import pay.session.OrderValidator
import pay.session.PaymentMethodsLoader
import threading.MainThreadRunner

internal class CoreComponent(applicationContext: Context, val config: PayConfig) {
    val context: Context = applicationContext

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * One cached instance is passed to both metrica and the session interceptor, so reporting and
     * network calls share the same session.
     */
    val sessionHolder: SessionHolder by lazy { SessionHolder(config.merchant) }

    val metrica: EventSink by lazy {
        MetricaEventSink(
            context = context,
            config.debug,
            config.merchant,
            MetricaReporterFactory.createReporter(context, config.debug),
            sessionHolder,
        )
    }

    val networkConfig: NetworkConfig by lazy {
        NetworkConfig(
            isConsoleLoggingEnabled = config.debug,
            defaultNetworkOptions(false),
            interceptors = createInterceptors(sessionHolder),
            null,
            null,
        )
    }

    /**
     * Not lazy, so reading prefs here opens the preferences file as soon as the component is
     * built, not on first use.
     */
    val store: CardStorage<OAuthToken> = OAuthTokenStorage(
        sharedPreferences = prefs
    )

    private fun createInterceptors(sessionHolder: SessionHolder): List<Interceptor> = listOf(SessionInterceptor(sessionHolder))

    /**
     * The account sign-in of the auth SDK, built on first use (it reads the app's client id).
     */
    val authSdk: YandexAuthSdk by lazy {
        YandexAuthSdk(context, YandexAuthOptions(context, config.debug))
    }

    /**
     * The pay backend's address: the environment's, unless the setting [KEY_BASE_URL] in the
     * SDK's preferences names another (a stand-in backend).
     */
    val baseUrl: String
        get() = prefs.getString(KEY_BASE_URL, null) ?: config.environment.baseUrl

    /**
     * The pay backend's client for the account signed in now (the stored token).
     */
    fun xplatApi(): XPlatApi = XPlatApi(
        store.get()?.value.orEmpty(),
        networkConfig,
        baseUrl,
        config.merchant,
        MainThreadRunner(),
    )

    /**
     * The pay backend's client the payment screen checks out with.
     */
    fun paymentService(): XPlatApi = xplatApi()

    /**
     * The signed-in account's profile and avatar the pay button shows, once loaded.
     */
    var accountInfo: app.telnotia.model.UserInfoState.Avatar? = null
        private set

    fun setUserInfo(info: app.telnotia.model.UserInfoState.Avatar) {
        accountInfo = info
    }

    fun setAvatar(avatar: app.telnotia.model.UserInfoState.Avatar?) {
        accountInfo = avatar
    }

    /**
     * The store of one sheet, navigating with its [router].
     */
    fun storeFor(router: Router): Store = Store(
        CheckoutStateStore(),
        listOf(
            SubmitReducer(), ErrorReducer(), OrderReducer(), StatusReducer(), CheckoutReducer(),
            UserCardsReducer(),
        ),
        listOf(
            PaymentsMiddleware(OrderValidator(::xplatApi)),
            UserCardsMiddleware(metrica, router, PaymentMethodsLoader(::xplatApi, store)),
            FlowMiddleware(router),
        ),
    )

    private companion object {
        // Name of preferences file
        private const val PREF_NAME = "ypay_preferences"

        /**
         * The setting that points the SDK at another pay backend.
         */
        const val KEY_BASE_URL = "base_url"
    }
}
