/*
 * Logs the user out as a Completable chain: clear the session, store a guest user built from the
 * current one, then notify listeners and analytics. The two variants add a session stop after
 * this. Only the stored user is read before subscription.
 */
package app.checkout

import io.reactivex.Completable
import app.prefs.PreferencesStore
import app.mybox.core.SessionManager
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.User

class LogoutUseCase(
    private val sessionProvider: SessionManager,
    private val userUpdateProvider: UserUpdateEmitter,
    private val prefs: PreferencesStore
) {

    /**
     * prefs.user is read when logout() is called, not on subscribe, so the guest is built from the
     * user stored at that moment.
     */
    fun logout() =
        prefs.user.let { authUser ->
            Completable.fromAction {
                sessionProvider.clearSession()
            }
                .andThen(Completable.fromAction {
                    prefs.user = User.createGuestUser(authUser)
                })
                .doOnComplete {
                    userUpdateProvider.notifyLogout()
                }
                .doOnComplete {
                    // This reads prefs.user again, so analytics receives the guest user written
                    // above.
                    BaseAnalytics.notifyUserChanged(prefs.user)
                }
        }

    fun forceLogout(): Completable =
        logout()
            .doOnComplete {
                sessionProvider.stopSession(forceStop = true)
            }

    fun logoutWithCallback(hideProgressCallback: () -> Unit): Completable =
        logout()
            .doOnComplete {
                // The callback runs before stopSession because doOnComplete actions run in the
                // order they were added.
                hideProgressCallback()
            }
            .doOnComplete {
                sessionProvider.stopSession()
            }
}
