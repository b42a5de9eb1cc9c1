/*
 * Keeps the login tokens in PreferencesStore and announces session start and stop to subscribers
 * through a PublishSubject. A user counts as logged in whenever an access token is stored, and
 * withUser runs its action only in that case. Late subscribers miss earlier updates.
 */
package app.mybox.core

import app.prefs.PreferencesStore
import io.reactivex.subjects.PublishSubject
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.domain.models.SessionUpdate
import ru.cynetro.mybox.domain.models.User

class SessionManager(private val prefs: PreferencesStore) {

    val sessionUpdates = PublishSubject.create<SessionUpdate>()

    data class Session(val token: String?, val refreshToken: String?)

    fun clearSession() {
        prefs.accessToken = null
        prefs.refreshToken = null
        // No session update is emitted here; announcing a stop takes a separate call to
        // stopSession.
        prefs.hdeInitData = null
    }

    fun withUser(action: (User) -> Unit) {
        if (isLoggedIn()) action(prefs.user)
    }

    fun saveTokens(authToken: AuthTokenEntity) {
        prefs.accessToken = authToken.accessToken
        prefs.refreshToken = authToken.refreshToken
    }

    fun getSessionTokens() = Session(prefs.accessToken, prefs.refreshToken)

    fun isLoggedIn(): Boolean = getSessionTokens().token != null

    fun startSession(user: User) {
        sessionUpdates.onNext(SessionUpdate(user, SessionUpdate.Type.START))
    }

    fun stopSession(forceStop: Boolean = false) {
        // The user is read from prefs at call time, and clearSession does not reset it.
        sessionUpdates.onNext(SessionUpdate(prefs.user, if (forceStop) SessionUpdate.Type.FORCE_STOP else SessionUpdate.Type.STOP))
    }

}
