/*
 * Sets up the application process at start. Processes for which isAppProcessCurrent is false stop
 * early. The main process initialises Firebase, builds the Dagger component and injects this
 * object's fields, and starts the analytics trackers with the stored user and location permission.
 * It then sets the map key and an RxJava error handler, and finally starts Galvenor with the
 * Firebase and Huawei push providers. Injection has to come before any use of the lateinit fields,
 * and androidInjector later hands the injected dispatcher to Android components.
 */
package ru.cynetro.mybox

import android.app.Application
import app.di.network.NetworkModule
import app.injection.AppComponent
import app.prefs.PreferencesStore
import app.push.HuaweiPushProvider
import app.ui.extensions.isAppProcessCurrent
import repository.UserLocalRepository
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.logger.Level
import com.google.firebase.FirebaseApp
import com.yandex.mapkit.MapKitFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.domain.analytics.AppMetricaAnalytics
import ru.cynetro.mybox.domain.analytics.AppsflyerAnalytics
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.analytics.FirebaseAnalyticsTracker
import ru.cynetro.mybox.utils.log
import ru.mybox.app.R

class MyBoxApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var userRepository: UserLocalRepository

    @Inject
    lateinit var locationProvider: UserLocationProvider

    @Inject
    lateinit var prefs: PreferencesStore

    private fun initGalveNor(): String {
        val galvenor = Galvenor
        galvenor.O(
            this,
            GalvenorConfiguration.a_2(
                this,
                "api.galvenor.ru",
                getString(R.string.galvenor_endpoint_release)
            )
                .m(true)
                .n(true)
                .a(),
            listOf(GalvenorFirebase, HuaweiPushProvider)
        )

        galvenor.b0(Level.VERBOSE)

        return galvenor.f0 {
            log("test-galvenor", "DeviceUUID: $it")
        }
    }

    private fun trackFirstRunningEvent() {
        // The flag is cleared before logging, so the first-open event is sent on one launch only,
        // as long as the store keeps the flag; only the AppMetrica tracker logs it.
        if (prefs.isFirstRunning) {
            prefs.isFirstRunning = false
            BaseAnalytics.execute {
                if (it is AppMetricaAnalytics) {
                    it.logFirstOpen()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        if (!isAppProcessCurrent()) {
            return
        }

        // As FirebaseInitProvider does (a no-op once it has): the default app from the resources.
        FirebaseApp.initializeApp(this)

        // Reading userRepository, locationProvider or prefs before this inject call would throw
        // UninitializedPropertyAccessException.
        AppComponent.builder()
            .networkModule(NetworkModule(this))
            .build()
            .inject(this)

        val user = userRepository.user
        val hasLocationPermission = locationProvider.hasLocationPermission()
        FirebaseAnalyticsTracker.initialize(this, user, hasLocationPermission, true)
        AppMetricaAnalytics.initialize(this, user, hasLocationPermission, true)
        AppsflyerAnalytics.initialize(this, user, hasLocationPermission, true)
        trackFirstRunningEvent()

        MapKitFactory.setApiKey(getString(R.string.yandex_map_key))

        // Without a handler, RxJava passes errors it cannot deliver to a subscriber on to the
        // thread's uncaught-exception handler, which can crash the app; here they are only logged.
        RxJavaPlugins.setErrorHandler {
            log(it)
        }

        initGalveNor()
    }

    override fun androidInjector(): AndroidInjector<Any> = injector
}
