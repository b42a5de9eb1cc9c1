/*
 * Polls login by push token and routes the user afterwards. After configure stores the login type
 * and push auth data, a timer ticking each second calls the login use case with the notification
 * token. Polling stops when a login succeeds, a non-ignored error arrives or the time limit
 * passes. Success is routed through GsmPushDestinations by the user's name, address and login
 * type, while skip and close either go back or move on. The UI observes timerExpired plus one-shot
 * phone number and error events.
 */
package ru.cynetro.mybox.presentation.features.login.gsmpush

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserLocalRepository
import app.ui.extensions.applyAsyncSingle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.usecases.LoginUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.login.LoginType.CART
import ru.cynetro.mybox.presentation.features.login.LoginType.CART_BONUSES_INFO
import ru.cynetro.mybox.presentation.features.login.LoginType.DASHBOARD
import ru.cynetro.mybox.presentation.features.login.LoginType.FAVORITES
import ru.cynetro.mybox.presentation.features.login.LoginType.INITIAL
import ru.cynetro.mybox.presentation.features.login.LoginType.OTHER
import ru.cynetro.mybox.presentation.features.login.LoginType.PHONE_EDIT
import errors.ParsedError

class GsmPushViewModel(
    private val userLocalRepository: UserLocalRepository,
    private val loginUseCase: LoginUseCase,
    private val gsmPushDestinations: GsmPushDestinations,
    private val deepLinkProvider: DeepLinkProvider
) : BaseViewModel() {

    /**
     * Both fields are set only by configure, so any handler that reads them throws
     * UninitializedPropertyAccessException if called before configure.
     */
    private lateinit var loginType: LoginType
    private lateinit var authData: AuthData.GsmPush
    private var isFromCartFlow = false

    /**
     * Each timer restart disposes the previous timer, so only one polls at a time; authDisposable
     * keeps login requests from overlapping.
     */
    private var timerDisposable: Disposable? = null
    private var authDisposable: Disposable? = null

    private val timerExpiredState = MutableLiveData(false)
    val timerExpired: LiveData<Boolean> = timerExpiredState

    private val phoneNumberEvent = SingleLiveEvent<String>()
    val phoneNumberEvents: LiveData<String> = phoneNumberEvent

    private val errorEvent = SingleLiveEvent<ParsedError>()
    val errorEvents: LiveData<ParsedError> = errorEvent

    /**
     * Stays null until the first timer starts, which lets restartTimer choose InitialRetry only on
     * its first call.
     */
    private var retryPolicy: RetryPolicy? = null

    fun configure(loginType: LoginType, authData: AuthData.GsmPush) {
        this.loginType = loginType
        this.authData = authData
        // False for INITIAL, DASHBOARD, PHONE_EDIT and any type not listed; the value is passed to
        // loginByGsmPush on every attempt.
        isFromCartFlow = loginType in listOf(CART, CART_BONUSES_INFO, FAVORITES, OTHER)
    }

    fun onNothingClick() {
        // Hands the stored phone to the UI as a one-shot event and logs an unsuccessful push
        // login.
        phoneNumberEvent.value = authData.phone
        BaseAnalytics.tryToTrack(BaseAnalytics::logUnsuccessfulPushAuth)
    }

    fun restartTimer() {
        // The first call delays the first attempt by 3 s; later calls poll from second 0.
        if (retryPolicy == null) {
            initTimer2(RetryPolicy.InitialRetry)
        } else {
            initTimer2(RetryPolicy.ContinueRetry)
        }
    }

    fun onCloseClick() {
        finishFlow()
    }

    fun onRetry() {
        navigateBack()
    }

    fun onIdle() {
    }

    fun onResendNow() {
        // ResendRetry has all default values, so it behaves like ContinueRetry and polls from
        // second 0.
        initTimer2(retryPolicy = RetryPolicy.ResendRetry)
    }

    fun onSkipAuthFlowClick() {
        skipAuthFlow()
    }

    private fun initTimer2(retryPolicy: RetryPolicy) {
        this.retryPolicy = retryPolicy

        // Without remainingSeconds nothing polls: any running timer is dropped and timerExpired
        // turns true at once.
        authData.remainingSeconds?.let {
            timerExpiredState.value = false
            timerDisposable?.dispose()
            // Tick number retry maps to elapsed waitTime. With InitialRetry and remainingSeconds
            // 10, ticks at 3 to 9 s call auth, and the tick at 10 s throws, ending the stream in
            // the error handler, which sets timerExpired. The limit never exceeds the policy
            // timeout of 20 s. observeOn is needed because both handlers set LiveData.value, which
            // must happen on the main thread.
            timerDisposable = Observable.interval(retryPolicy.startDelay, retryPolicy.period, TimeUnit.SECONDS)
                .map { retry ->
                    val waitTime = retryPolicy.startDelay + retryPolicy.period * retry

                    if (waitTime >= minOf(it, retryPolicy.timeout)) {
                        throw IllegalStateException("Timeout exception: $waitTime")
                    }

                    waitTime
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { auth(authData.clientNotificationToken) },
                    { timerExpiredState.value = true }
                )
                .track()
        } ?: run {
            timerDisposable?.dispose()
            timerDisposable = null
            timerExpiredState.value = true
        }
    }

    private fun skipAuthFlow() {
        // INITIAL moves forward to home or the map depending on whether an address is selected;
        // all other listed types just close the flow.
        when (loginType) {
            INITIAL -> {
                if (userLocalRepository.user.isSelectedAddress) {
                    navigate(gsmPushDestinations.toHome())
                } else {
                    navigate(gsmPushDestinations.toMapWhereToEat())
                }
                BaseAnalytics.tryToTrack { it.logSkipLogin(true) }
            }
            DASHBOARD, CART, CART_BONUSES_INFO, FAVORITES, OTHER -> {
                finishFlow()
            }
            PHONE_EDIT -> {
                finishFlow()
            }
            else -> {
            }
        }
    }

    private fun auth(token: String) {
        // Starts a request only when none is pending, meaning authDisposable is null or reports
        // disposed; ticks arriving meanwhile are skipped.
        if (authDisposable?.isDisposed != false) {
            authDisposable = loginUseCase.loginByGsmPush(token, isFromCartFlow)
                .applyAsyncSingle()
                .doOnSuccess { BaseAnalytics.tryToTrack { it.logPushLogin(authData.phone) } }
                .subscribe(
                    {
                        // Stops polling before navigating so no further attempt fires after
                        // success.
                        timerDisposable?.dispose()
                        timerDisposable = null
                        navigateAfterAuth()
                    },
                    { throwable ->
                        val parsed = ErrorParser.parse(throwable)

                        // An API error with code 20 is ignored and the timer keeps polling. Any
                        // other failure, including one without apiError, stops the timer and posts
                        // the parsed error.
                        if (parsed.apiError?.code != 20) {
                            timerDisposable?.dispose()
                            timerDisposable = null
                            errorEvent.postValue(parsed)
                        }
                    }
                )
                .track()
        }
    }

    private fun navigateAfterAuth() {
        // The checks run in order. PHONE_EDIT closes the flow first, then a missing name leads to
        // name entry and a missing address to the map, and only after that does the login type
        // pick the target.
        when {
            loginType == PHONE_EDIT -> {
                /**
                 * при редактировании телефона после авторизации флоу закрывается
                 */
                finishFlow()
            }

            !userLocalRepository.user.hasName() -> {
                navigate(gsmPushDestinations.toEnterName())
            }

            !userLocalRepository.user.isSelectedAddress -> {
                navigate(gsmPushDestinations.toMapWhereToEat())
            }

            else -> {
                when (loginType) {
                    INITIAL -> navigate(gsmPushDestinations.toHome())
                    DASHBOARD -> navigate(gsmPushDestinations.toDashboard())
                    CART -> navigate(gsmPushDestinations.toCatalog())
                    CART_BONUSES_INFO -> navigate(gsmPushDestinations.toBonuses())
                    FAVORITES -> navigate(gsmPushDestinations.toFavorites())
                    OTHER -> finishFlow()
                    PHONE_EDIT -> {
                        // обрабатывается выше
                    }
                }
            }
        }
    }

    private fun finishFlow() {
        // Navigates back first; for DASHBOARD logins it then calls deepLinkProvider.cancel.
        navigate(NavigationCommand.NavigateBack)
        openDashboardIfNeeded()
    }

    private fun openDashboardIfNeeded() {
        if (loginType == DASHBOARD) {
            deepLinkProvider.cancel()
        }
    }

    /**
     * The defaults tick every second from second 0 with a 20 s cap; InitialRetry alone changes a
     * value, delaying the first tick by 3 s.
     */
    sealed class RetryPolicy(
        val startDelay: Long = 0L,
        val period: Long = 1L,
        val timeout: Long = 20L,
    ) {
        object InitialRetry : RetryPolicy(startDelay = 3)
        object ResendRetry : RetryPolicy()
        object ContinueRetry : RetryPolicy()
    }
}
