package ru.cynetro.mybox.data.remote.api

import android.content.Context
import app.mybox.core.SessionManager
import app.prefs.PreferencesStore
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import ru.cynetro.mybox.utils.HEADER_AUTH_TOKEN
import ru.cynetro.mybox.utils.HEADER_DEVICE_ID
import ru.cynetro.mybox.utils.HEADER_PLATFORM
import ru.cynetro.mybox.utils.HEADER_VERSION

/**
 * Builds the OkHttp clients of the backend services.
 */
object ApiServiceFactory {

    private const val PLATFORM = "android"
    private const val TIMEOUT_SECONDS = 30L

    /**
     * Every request carries the device id, the app version and the platform. With [withAuth] it also
     * carries the access token of the session ("Bearer …") while one is stored, and a 401 goes to
     * [authenticator].
     */
    @JvmStatic
    @JvmOverloads
    fun createOkHttpClient(
        context: Context,
        session: SessionManager,
        prefs: PreferencesStore,
        withAuth: Boolean = false,
        authenticator: Authenticator? = null,
    ): OkHttpClient {
        val version = appVersion(context)
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header(HEADER_DEVICE_ID, prefs.deviceId)
                    .header(HEADER_VERSION, version)
                    .header(HEADER_PLATFORM, PLATFORM)
                if (withAuth) {
                    session.getSessionTokens().token?.let { request.header(HEADER_AUTH_TOKEN, "Bearer $it") }
                }
                chain.proceed(request.build())
            }
        if (authenticator != null) builder.authenticator(authenticator)
        return builder.build()
    }

    private fun appVersion(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
