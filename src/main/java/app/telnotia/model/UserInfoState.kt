package app.telnotia.model

import com.yandex.xplat.yandex.pay.UserProfileResponse

/**
 * The user's profile as loaded for the header: loaded with the avatar, or failed.
 */
sealed class UserInfoState {
    /**
     * Name, uid and avatar URLs (for high and low density screens; either may be missing).
     */
    data class Avatar(
        val name: String,
        val uid: String,
        val hiDpiUrl: String?,
        val loDpiUrl: String?,
    )

    class Loaded(val avatar: Avatar) : UserInfoState() {
        /**
         * The profile's data, as the pay button reads it.
         */
        val data: Avatar get() = avatar
    }

    class Error(val error: Throwable) : UserInfoState()

    companion object {
        internal fun fromUserProfile(response: UserProfileResponse): Avatar = Avatar(
            name = response.name,
            uid = response.uid,
            hiDpiUrl = response.hiDpiUrl,
            loDpiUrl = response.loDpiUrl,
        )
    }
}
