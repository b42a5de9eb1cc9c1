package session

import okhttp3.Interceptor
import okhttp3.Response
import payments.analytics.SessionHolder

/**
 * Sends the pay session's id with every request of the SDK's network, the same id its analytics
 * reports, so the backend can join a session's calls.
 */
internal class SessionInterceptor(private val sessionHolder: SessionHolder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_SESSION_ID, sessionHolder.sessionId)
                .build()
        )

    private companion object {
        const val HEADER_SESSION_ID = "X-Pay-Session-Id"
    }
}
