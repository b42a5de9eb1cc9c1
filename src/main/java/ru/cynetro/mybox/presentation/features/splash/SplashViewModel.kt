/*
 * Drives the splash flow. init fetches the app version alongside a remote config refresh into
 * appVersionLiveData. load resolves the start screen and any deep link into startScreenLiveData,
 * and navigateTo maps that screen to a destination. Only the animation callbacks set
 * navigationReady; they re-post the stored start screen so the observer delivers it again once
 * navigation is allowed.
 */
package ru.cynetro.mybox.presentation.features.splash

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.banner.navigation.NavigationDestinations
import app.prefs.PreferencesStore
import repository.VersionsRepository
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.domain.models.AppVersionInfo
import ru.cynetro.mybox.domain.models.StartScreen
import ru.cynetro.mybox.domain.usecases.ConfirmLocationUseCase
import ru.cynetro.mybox.domain.usecases.StartScreenUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import app.mybox.core.SessionManager

class SplashViewModel(private val splashDestinations: NavigationDestinations,
                      private val startUseCase: StartScreenUseCase,
                      private val confirmLocationUseCase: ConfirmLocationUseCase,
                      private val versionsRepository: VersionsRepository,
                      private val deepLinkProvider: DeepLinkProvider,
                      private val sessionProvider: SessionManager,
                      private val prefs: PreferencesStore) : BaseViewModel() {

    private val refreshTrigger = UnitLiveEvent()
    val refreshEvent: LiveData<Unit> = refreshTrigger

    private val appVersionResult = MutableLiveData<Resource<AppVersionInfo>>()
    val appVersionLiveData: LiveData<Resource<AppVersionInfo>> = appVersionResult

    private val startScreenResult = MutableLiveData<Resource<StartScreen>>()
    val startScreenLiveData: LiveData<Resource<StartScreen>> = startScreenResult

    // navigationReady disallow navigation while splash animation still is running
    private var navigationReady = false

    /**
     * Location confirmation is enabled only for Dashboard and Banners start screens and disabled
     * for every other screen.
     */
    private fun processStartScreen(screen: StartScreen) {
        confirmLocationUseCase.setEnabled(
            screen is StartScreen.Dashboard || screen is StartScreen.Banners)
    }

    /**
     * Every branch yields the given start screen unchanged. Deep link requests run only for their
     * side effects, and their errors are swallowed, so startup never fails on a link. On first
     * start, the uri argument is ignored and the deferred link is requested.
     */
    private fun provideDeepLink(uri: Uri?, startScreen: StartScreen): Single<StartScreen> {
        return if (prefs.isFirstStart) {
            deepLinkProvider.requestDeepLinkDeferred()
                .map { startScreen }
                .onErrorReturn { startScreen }
        } else if (uri != null) {
            val isMainDestination = (startScreen is StartScreen.OnBoarding) ||
                (startScreen is StartScreen.Map)
            deepLinkProvider.requestDeepLinkByUri(uri)
                .doOnSuccess { deepLink ->
                    // drop the deep link when it cannot be opened from this start screen or needs a login first
                    if (isMainDestination || (deepLink.needAuth && !sessionProvider.isLoggedIn())) {
                        deepLinkProvider.cancel()
                    }
                }
                .map { startScreen }
                .onErrorReturn { startScreen }
        } else {
            Single.just(startScreen)
        }
    }

    fun navigateTo(startScreen: StartScreen) {
        // Calls made before the animation finishes are dropped. The animation callbacks re-emit
        // the screen, which brings it back here.
        if (!navigationReady) return

        if (startScreen is StartScreen.OnBoarding) {
            navigate(splashDestinations.onboardingDestination())
        } else if (startScreen is StartScreen.Banners) {
            navigate(splashDestinations.bannerDestination(startScreen.banner))
        } else if (startScreen is StartScreen.Map) {
            navigate(splashDestinations.whereToEatMapDestination())
        } else if (startScreen is StartScreen.Dashboard) {
            navigate(splashDestinations.defaultMapDestination())
        }
    }

    fun init() {

        // This fires first so the fragment starts the logo animation, including on retry from the
        // error dialog.
        refreshTrigger.call()

        val appVersionInfo: Single<AppVersionInfo> = versionsRepository.getAppVersionInfo()
        // A config failure becomes false, so only a failed version lookup reaches Resource.Error.
        val configUpdated: Single<Boolean> =
            AppRemoteConfig.updateConfig()
                .onErrorReturn { false }

        // zip waits for both results and keeps only the version info.
        val info = Single.zip(appVersionInfo, configUpdated, BiFunction { versionInfo: AppVersionInfo, _: Boolean ->
            versionInfo
        })

        info.executeSingle(appVersionResult)
    }

    fun load(deepLinkUri: Uri? = null) {
        val startScreen: Single<StartScreen> = startUseCase.getScreenAfterSplash()
        // processStartScreen runs before the deep link step, so the location setting follows the
        // start screen even when the link lookup fails.
        val task = startScreen
            .doOnSuccess { processStartScreen(it) }
            .flatMap { provideDeepLink(deepLinkUri, it) }

        task.executeSingle(startScreenResult)
    }

    fun onAnimationCancelled() {
        navigationReady = true
        // Re-posting the same screen wakes the observer, which now gets past the gate. If nothing
        // is loaded yet, load's result navigates directly when it arrives.
        startScreenResult.value?.dataOrNull()?.let {
            startScreenResult.value = Resource.success(it)
        }

    }

    fun onAnimationEnded() {
        navigationReady = true

        val startScreen = startScreenResult.value?.dataOrNull()
        if (startScreen != null) {
            startScreenResult.value = Resource.success(startScreen)
        } else {
            refreshTrigger.call()
        }

    }
}
