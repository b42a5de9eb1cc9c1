package ru.cynetro.mybox.data.provider.user

import app.prefs.PreferencesStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells subscribers that the user changed. Each update carries the user as stored in prefs at the
 * time of the notification.
 */
class UserUpdateEmitter(private val prefs: PreferencesStore) {

    private val subject = PublishSubject.create<UserUpdate>()

    val updates: Observable<UserUpdate> get() = subject

    fun notifyLogin() = emit(UserUpdate.Type.LOGIN)

    fun notifyLogout() = emit(UserUpdate.Type.LOGOUT)

    fun notifyAddressOrPointChanged() = emit(UserUpdate.Type.ADDRESS_OR_POINT)

    fun notifyUserInfoChanged() = emit(UserUpdate.Type.USER_INFO)

    /** The user's phone number changed. */
    fun emitUpdate() = emit(UserUpdate.Type.PHONE)

    private fun emit(type: UserUpdate.Type) {
        subject.onNext(UserUpdate(prefs.user, type))
    }
}
