/*
 * Picks the first remote-config notification for a screen that its schedule still allows, records
 * it, and emits it as a Maybe. Session history lives in memory for this scheduler's lifetime, and
 * ONCE history is persisted through PreferencesStore.
 */
package app.checkout

import app.prefs.PreferencesStore
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.remoteconfig.models.Notification

class NotificationScheduler(private val prefs: PreferencesStore) {

    private val notificationStorage = Notification.HistoryEntries()
    private fun getStorage() = prefs.notificationsHistory

    fun getEligibleNotification(screen: Notification.Screen, timeout: Long = 1000L): Maybe<Notification> {
        return Maybe.create<Notification> { emitter: MaybeEmitter<Notification> ->
            emitter.apply {
                AppRemoteConfig.notifications.get()
                        .filter { it.screen == screen }
                        .firstOrNull {
                            // ONCE_PER_SESSION checks the in-memory history, ONCE checks the
                            // persisted one, and a missing schedule never shows.
                            when (it.displaySchedule) {
                                Notification.Schedule.ALWAYS -> true
                                Notification.Schedule.ONCE_PER_SESSION -> !notificationStorage.containsNotification(it)
                                Notification.Schedule.ONCE -> !getStorage().containsNotification(it)
                                null -> false
                            }
                        }
                        ?.let {
                            // Every emitted notification, ALWAYS ones included, is written to both
                            // histories.
                            prefs.notificationsHistory = getStorage().addNotification(it)
                            notificationStorage.addNotification(it)
                            onSuccess(it)
                        }
                // After onSuccess this call has no effect, since a Maybe delivers one terminal
                // signal.
                onComplete()
            }
        }.timeout(timeout, TimeUnit.MILLISECONDS)
    }
}
