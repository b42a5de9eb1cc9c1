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

    private fun logout() =
        prefs.user.let { authUser ->
            Completable.fromAction {
                sessionProvider.clearSession()
            }
                .c(Completable.fromAction {
                    prefs.user = User.createGuestUser(authUser)
                })
                .i {
                    userUpdateProvider.notifyLogout()
                }
                .i {
                    // prefs.user is read again here, so analytics receives the new guest user, not
                    // the captured one.
                    BaseAnalytics.logLogout(prefs.user)
                }
        }

    fun forceLogout(): Completable =
        logout()
            .i {
                sessionProvider.onSessionStopped(forceStop = true)
            }

    fun logoutWithCallback(hideProgressCallback: () -> Unit): Completable =
        logout()
            .i {
                hideProgressCallback()
            }
            .i {
                // Unlike forceLogout, this stop uses the default forceStop and follows the
                // progress callback.
                sessionProvider.onSessionStopped()
            }
}
