package app.avatar

import app.telnotia.model.UserInfoState

/**
 * News about the user's profile for the avatar.
 */
sealed class AvatarUpdate {
    sealed class Update : AvatarUpdate() {
        /**
         * No profile to show.
         */
        object Empty : Update()

        /**
         * A profile, either the one already held (fromMemory) or a freshly loaded one.
         */
        class Loaded(val profile: UserInfoState.Loaded, val fromMemory: Boolean) : Update() {
            /**
             * The loaded profile.
             */
            val data: UserInfoState.Loaded get() = profile
        }
    }
}
