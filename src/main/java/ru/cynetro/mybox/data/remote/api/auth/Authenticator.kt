/*
 * OkHttp calls authenticate when a response needs credentials. It returns the request again with a
 * current or newly refreshed bearer token, or null to stop retrying. Token reads and the refresh
 * call run under a lock on this instance, so requests that fail together trigger only one refresh.
 * A missing refresh token or any refresh error logs the session out first and then stops retrying.
 */
package ru.cynetro.mybox.data.remote.api.auth

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.cynetro.mybox.data.remote.request.AuthRefreshRequest
import app.mybox.core.SessionManager
import app.checkout.LogoutUseCase

class Authenticator(
    private val sessionProvider: SessionManager,
    private val logoutUseCase: LogoutUseCase,
    private val authService: AuthService
) : okhttp3.Authenticator {

    /**
     * Blocks until logout finishes. Whether logout succeeds or throws, it returns null, so OkHttp
     * gives up on the request.
     */
    private fun clearSessionRequest(): Request? {
        return try {
            logoutUseCase.logout().blockingAwait()
            nothingRequest()
        } catch (e: Exception) {
            nothingRequest()
        }
    }

    private fun isRequestWithAccessToken(response: Response): Boolean {
        val header = response.request.header("Authorization")
        // Only requests that already sent a header starting with Bearer are candidates for a
        // retry. Any other request is given up on.
        return header != null && header.startsWith("Bearer")
    }

    private fun newRequestWithAccessToken(request: Request, accessToken: String): Request {
        return request.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val currentSessionTokens = sessionProvider.getSessionTokens()
        val accessToken = currentSessionTokens.token

        if (isRequestWithAccessToken(response) && accessToken != null) {
            // Strips the prefix, so "Bearer abc" becomes "abc", for comparison with the stored
            // token.
            val requestAccessToken = response.request.header("Authorization")
                ?.removePrefix("Bearer")
                ?.trim()
            synchronized(this) {
                // Tokens are read again inside the lock because another thread may have replaced
                // them while this one waited.
                val newTokens = sessionProvider.getSessionTokens()
                val newAccessToken = newTokens.token
                if (newAccessToken != null) {
                    // Another thread refreshed after this request was sent, so reuse its
                    // token instead of refreshing again.
                    if (requestAccessToken != newAccessToken) {
                        return newRequestWithAccessToken(response.request, newAccessToken)
                    }

                    val refreshToken = newTokens.refreshToken
                    if (refreshToken == null) {
                        return clearSessionRequest()
                    }

                    val refreshedTokens =
                        try {
                            // A null data field makes !! throw, and that is caught like a network
                            // error, which clears the session.
                            authService
                                .authRefresh(AuthRefreshRequest(refreshToken = refreshToken))
                                .map { it.data!! }
                                .blockingGet()
                        } catch (e: Exception) {
                            return clearSessionRequest()
                        }
                    // Saved inside the lock, so threads waiting on it find the new token and retry
                    // without refreshing again.
                    sessionProvider.saveTokens(refreshedTokens)
                    return newRequestWithAccessToken(response.request, refreshedTokens.accessToken)
                }
                // There is no stored access token once the lock is held, for example after a
                // logout, so the request is not retried.
                return nothingRequest()
            }
        } else {
            return nothingRequest()
        }
    }

    private fun nothingRequest(): Request? {
        return null
    }
}
