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

    private companion object {
        // Name of preferences file
        private const val PREF_NAME = "ypay_preferences"
    }
}
