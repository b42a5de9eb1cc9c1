/*
 * Builds the app's networking objects by hand: one Gson with custom type adapters, a preferences
 * store, and four Retrofit service interfaces. Gson and the preferences store are parameters of
 * every service factory, so createGson and createPrefs run first, and passing the same instances
 * keeps every component (de)serializing alike. Each service method builds its own OkHttp client
 * through ApiServiceFactory and its own Retrofit instance against the endpoint current at that
 * moment, so no client or Retrofit object is shared between calls. Only createApiService gives the
 * client a true flag and an Authenticator, and it returns the service inside ApiServiceMock.
 */
package app.di.network

import android.content.Context

import app.prefs.PreferencesStore as Prefs
import app.prefs.SharedPreferencesStore as PrefsImpl
import app.provider.EndpointProvider
import app.mybox.core.SessionManager as SessionProvider

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.api.ApiServiceFactory
import ru.cynetro.mybox.data.remote.api.ApiServiceMock
import ru.cynetro.mybox.data.remote.api.HDEApiService
import ru.cynetro.mybox.data.remote.api.YandexApiService
import ru.cynetro.mybox.data.remote.api.auth.AuthService
import ru.cynetro.mybox.data.remote.api.auth.Authenticator
import ru.cynetro.mybox.data.remote.typeadapters.ColorTypeAdapter
import ru.cynetro.mybox.data.remote.typeadapters.DateOnlyTypeAdapter
import ru.cynetro.mybox.data.remote.typeadapters.DateTimeTypeAdapter
import ru.cynetro.mybox.data.remote.typeadapters.EnumConverterFactory
import ru.cynetro.mybox.data.remote.typeadapters.SerializableAsNullConverter
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.domain.models.common.DateTime

class NetworkModule(private val application: MyBoxApplication) {

    /**
     * Hands back the application given to the constructor, typed as a plain Context for callers
     * that need only that.
     */
    fun getApplication(): Context {
        return application
    }

    fun createPrefs(context: Context, gson: Gson): Prefs {
        return PrefsImpl(context, gson)
    }

    /**
     * DateTime, DateOnly and Color get adapters for their exact types, while
     * SerializableAsNullConverter is registered as a factory, so Gson can also ask it about other
     * types.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
            .registerTypeAdapter(DateOnly::class.java, DateOnlyTypeAdapter())
            .registerTypeAdapter(Color::class.java, ColorTypeAdapter())
            .registerTypeAdapterFactory(SerializableAsNullConverter())
            .create()
    }

    /**
     * Each call builds a fresh client and Retrofit instance; createHdeApiService and
     * createYandexApiService repeat this pipeline and differ only in the interface given to
     * retrofit.create.
     */
    fun createAuthService(
        context: Context,
        sessionProvider: SessionProvider,
        endpointProvider: EndpointProvider,
        gson: Gson,
        prefs: Prefs,
    ): AuthService {

        val client = ApiServiceFactory.createOkHttpClient(context, sessionProvider, prefs)

        // The base URL is read once here, so a later change in endpointProvider reaches only
        // services created afterwards. Retrofit tries converter factories in the order they are
        // added, so GsonConverterFactory is offered each body type before EnumConverterFactory.
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(endpointProvider.getEndpoint().value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(EnumConverterFactory())
            .build()

        return retrofit.create(AuthService::class.java)
    }

    fun createHdeApiService(
        context: Context,
        sessionProvider: SessionProvider,
        endpointProvider: EndpointProvider,
        gson: Gson,
        prefs: Prefs,
    ): HDEApiService {

        val client = ApiServiceFactory.createOkHttpClient(context, sessionProvider, prefs)

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(endpointProvider.getEndpoint().value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(EnumConverterFactory())
            .build()

        return retrofit.create(HDEApiService::class.java)
    }

    fun createYandexApiService(
        context: Context,
        sessionProvider: SessionProvider,
        endpointProvider: EndpointProvider,
        gson: Gson,
        prefs: Prefs,
    ): YandexApiService {

        val client = ApiServiceFactory.createOkHttpClient(context, sessionProvider, prefs)

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(endpointProvider.getEndpoint().value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(EnumConverterFactory())
            .build()

        return retrofit.create(YandexApiService::class.java)

    }

    fun createApiService(
        context: Context,
        sessionProvider: SessionProvider,
        endpointProvider: EndpointProvider,
        gson: Gson,
        authenticator: Authenticator,
        prefs: Prefs,
    ): ApiService {

        // Unlike the other three factories, this client gets true and the given Authenticator as
        // extra arguments to createOkHttpClient.
        val client =
            ApiServiceFactory.createOkHttpClient(context, sessionProvider, prefs, true, authenticator)

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(endpointProvider.getEndpoint().value)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(EnumConverterFactory())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        // Callers get an ApiServiceMock built around the Retrofit proxy, not the proxy itself.
        return ApiServiceMock(apiService)
    }
}
