package com.yandex.pay.core.userprofile

import app.telnotia.model.UserInfoState
import com.yandex.pay.core.XPlatApi

/**
 * Loads the user's profile and keeps the last outcome, loaded or failed.
 */
internal class UserInfoLoader(private val xplatApiProvider: () -> XPlatApi) {
    interface Callback {
        fun onProfileLoaded(profile: UserInfoState.Loaded)

        fun onFailure(error: Throwable)
    }

    @Volatile
    private var profile: UserInfoState? = null

    /**
     * The last outcome, or null before the first load has finished.
     */
    fun getProfile(): UserInfoState? = profile

    fun load(callback: Callback) {
        xplatApiProvider().loadAvatar { result ->
            result.onSuccess { avatar ->
                val loaded = UserInfoState.Loaded(avatar)
                profile = loaded
                callback.onProfileLoaded(loaded)
            }
            result.onFailure { error ->
                profile = UserInfoState.Error(error)
                callback.onFailure(error)
            }
        }
    }

    /**
     * The profile loaded last, as the pay button reads it.
     */
    val state: UserInfoState? get() = getProfile()
}
