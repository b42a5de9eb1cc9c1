/*
 * Chooses which screen to show at startup and after the splash. The first-start flag is read from
 * prefs once per instance and then reused. getScreenAfterSplash loads the user and the current
 * banner in parallel and passes both to resolveStartScreen. That step picks the screen and stores
 * any banner in currentBanner. getBannerScreen reads that field later, so it returns Login until a
 * splash resolution has produced a banner.
 */
package ru.cynetro.mybox.domain.usecases

import app.checkout.DeliveryAvailabilityChecker
import app.prefs.PreferencesStore
import repository.BannersRepository
import repository.MindboxRepository
import repository.UserLocalRepository
import repository.UserRepository
import io.reactivex.Single
import app.mybox.core.SessionManager
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.domain.models.StartScreen
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.utils.Optional

class StartScreenUseCase(
    private val prefs: PreferencesStore,
    private val sessionProvider: SessionManager,
    private val userRepository: UserRepository,
    private val userLocalRepository: UserLocalRepository,
    private val bannersRepository: BannersRepository,
    private val galvenorRepository: MindboxRepository,
    private val checkSelectedAddressUseCase: DeliveryAvailabilityChecker
) {

    /**
     * The lazy value caches the first read, so later pref changes are not seen by this instance.
     */
    private val firstStartCheck = lazy { prefs.isFirstStart }
    /**
     * Written only inside resolveStartScreen and never cleared, so a later resolution with no
     * banner keeps the earlier one.
     */
    private var currentBanner: Banner? = null

    private val isFirstStart: Boolean
        get() = firstStartCheck.value

    /**
     * Next only depends on firstStart value
     */
    fun getNextScreen(): Single<StartScreen> = Single.just(
        if (isFirstStart) StartScreen.Login() else StartScreen.Dashboard()
    )

    fun getBannerScreen(): Single<StartScreen> = Single.just(
        currentBanner?.let { StartScreen.Banners(it) } ?: StartScreen.Login()
    )

    /**
     * Tries to get user profile and current banners in parallel
     * then chooses start screen based on fetched data
     * @see resolveStartScreen
     */

    fun getScreenAfterSplash(): Single<StartScreen> = Single.zip(
        if (sessionProvider.isLoggedIn()) {
            // The same user is passed on once syncUser completes; a sync error fails the whole
            // zip.
            userRepository.getUser().flatMap { user ->
                galvenorRepository.syncUser(user).toSingle { user }
            }
        } else {
            // fromCallable delays reading the local user until subscription.
            Single.fromCallable { userLocalRepository.user }
        }.doOnSuccess { user -> BaseAnalytics.notifyUserChanged(user) },
        bannersRepository.getBanner(),
        resolveStartScreen()
    )

    /**
     * The when branches are checked in order, so a first start gives OnBoarding even when delivery
     * is unavailable. A banner is shown only when delivery is available and a banner was returned.
     */
    private fun resolveStartScreen(): (User, Optional<Banner>) -> StartScreen =
        { user, bannerData ->
            val banner = bannerData.data

            banner?.let {
                currentBanner = it
            }

            when {
                isFirstStart -> StartScreen.OnBoarding()
                checkSelectedAddressUseCase.isDeliveryAvailable(user).not() -> StartScreen.Map()
                banner == null -> StartScreen.Dashboard()
                else -> StartScreen.Banners(banner)
            }
        }
}
