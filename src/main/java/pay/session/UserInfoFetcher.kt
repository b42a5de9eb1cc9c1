/*
 * Delivers the user's profile to a callback in two steps: first whatever the loader already holds
 * in memory, then a fresh load whose result comes back through an inner callback. A shared
 * inProgress flag blocks overlapping fetches. It is set before both steps and cleared by the inner
 * callback on success or on failure.
 */
package pay.session

import app.avatar.AvatarUpdate
import app.telnotia.model.OAuthToken
import app.telnotia.model.UserInfoState
import cardstorage.CardStorage
import cardstorage.isNotAuthorized
import com.yandex.pay.core.userprofile.UserInfoLoader

internal class UserInfoFetcher(
    private val loader: UserInfoLoader,
    private val authTokenStorage: CardStorage<OAuthToken>,
) {
    private var inProgress: Boolean = false

    fun fetchUserInfo(
        callback: (AvatarUpdate.Update) -> Unit,
    ) {
        // A second call while a load is still pending returns without invoking the callback.
        if (inProgress) return
        if (authTokenStorage.isNotAuthorized) return
        inProgress = true

        deliverProfile(callback)
        requestProfile(callback)
    }

    private fun deliverProfile(callback: (AvatarUpdate.Update) -> Unit) {
        // A null or error cached state both map to Empty, so the caller always gets one update
        // before the fresh result.
        val update = when (val profile = loader.getProfile()) {
            null -> AvatarUpdate.Update.Empty
            is UserInfoState.Loaded -> AvatarUpdate.Update.Loaded(profile, fromMemory = true)
            is UserInfoState.Error -> AvatarUpdate.Update.Empty
        }
        callback(update)
    }

    private fun requestProfile(callback: (AvatarUpdate.Update) -> Unit) {
        loader.load(ProfileCallback(callback))
    }

    private inner class ProfileCallback(
        private val callback: (AvatarUpdate.Update) -> Unit,
    ) : UserInfoLoader.Callback {
        override fun onProfileLoaded(profile: UserInfoState.Loaded) {
            callback(AvatarUpdate.Update.Loaded(profile, fromMemory = false))
            inProgress = false
        }

        /**
         * A failure sends no update, so the caller keeps the earlier in-memory one.
         */
        override fun onFailure(error: Throwable) {
            inProgress = false
        }
    }
}
