/*
 * Contract for per-session in-app suppression checks and clearing a session.
 */
package app.inapp.api

interface InAppSessionHandler {
    suspend fun isSuppressed(sessionKey: String, inAppId: String): Boolean

    fun clearSession(sessionKey: String)
}
