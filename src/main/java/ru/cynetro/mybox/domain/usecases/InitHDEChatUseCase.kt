/*
 * Supplies chat initialization data. It reuses a copy cached in preferences until that copy
 * expires. Otherwise it requests fresh data with the user's contact details and caches the
 * response.
 */
package ru.cynetro.mybox.domain.usecases

import app.prefs.PreferencesStore
import repository.HdeChatRepository
import repository.UserLocalRepository
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.HDEInitData
import ru.cynetro.mybox.domain.models.User

class InitHDEChatUseCase(
    private val userLocalRepository: UserLocalRepository,
    private val hdeChatRepository: HdeChatRepository,
    private val prefs: PreferencesStore
) {

    fun initChat(): Single<HDEInitData> {
        val user: User = userLocalRepository.user

        val name = user.name ?: ""
        val phone = user.phone ?: ""
        // Without an e-mail the chat gets an address built from the phone number
        val email = (user.email?.takeIf { it.isNotEmpty() }) ?: "$phone@users.example"

        val hdeCacheData = prefs.hdeInitData
        val currentSeconds = System.currentTimeMillis() / 1000

        // expires is compared with Unix seconds: an entry expiring at 1000 is reused at second
        // 1000 and refetched at 1001. The cache check ignores the user fields.
        return if (hdeCacheData != null && currentSeconds <= hdeCacheData.expires) {
            Single.just(hdeCacheData)
        } else {
            hdeChatRepository.initData(name, email, phone)
                .map {
                    // Only a successful response is stored; an error leaves the existing cache
                    // untouched.
                    prefs.hdeInitData = it
                    it
                }
        }
    }
}
