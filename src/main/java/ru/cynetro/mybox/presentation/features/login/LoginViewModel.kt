/*
 * Runs the phone-entry login screen. setLoginType must be called before the other methods, since
 * it initializes the lateinit loginType and resets phone. Phone input arrives through
 * onPhoneChanged and Next clicks through onNextClick, which emits the phone on one of two one-shot
 * events. Returned auth data becomes SMS-code or GSM-push navigation, while onStarted and back
 * leave the screen according to the login type.
 */
package ru.cynetro.mybox.presentation.features.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserLocalRepository
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class LoginViewModel(
    private val userLocalRepository: UserLocalRepository,
    private val loginDestinations: LoginDestinations,
    private val deepLinkProvider: DeepLinkProvider,
) : BaseViewModel() {

    /**
     * Both stay unset until setLoginType; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginType: LoginType
    private lateinit var phone: String

    /**
     * Starts false, so Next is ignored until a valid phone is reported.
     */
    private val nextEnabledState = MutableLiveData(false)
    val nextEnabled: LiveData<Boolean> = nextEnabledState

    private val phoneEventsSource = SingleLiveEvent<String>()
    val phoneEvents: LiveData<String> = phoneEventsSource

    private val phoneEditSource = SingleLiveEvent<String>()
    val phoneEditEvents: LiveData<String> = phoneEditSource

    fun onStarted() {
        checkLoginFlow()
    }

    fun onNextClick() {
        if (nextEnabledState.value == true) {
            // PHONE_EDIT emits on phoneEditEvents without the get-code analytics; every other type
            // emits on phoneEvents.
            if (loginType != LoginType.PHONE_EDIT) {
                phoneEventsSource.value = phone
                BaseAnalytics.logEvent { it.logAuthGetCode(phone) }
            } else {
                phoneEditSource.value = phone
            }
        }
    }

    fun onPhoneChanged(phone: String, enabled: Boolean) {
        // Repeated reports of the same text are dropped, so the enabled flag and the validation
        // analytics change only when the phone text changes.
        if (this.phone != phone) {
            this.phone = phone
            this.nextEnabledState.value = enabled
            if (enabled) BaseAnalytics.logEvent { it.logPhoneValidationOk(phone) }
        }
    }

    fun setLoginType(loginType: LoginType) {
        this.loginType = loginType
        this.phone = ""
    }

    fun onAuthData(authData: AuthData) {
        navigateToAuth(authData)
    }

    fun onBackClick() {
        navigateBackFromLogin()
    }

    private fun checkLoginFlow() {
        // INITIAL goes to the dashboard when the stored user already has a selected address,
        // otherwise to the where-to-eat map, and logs a skipped login in both cases; every other
        // type goes back.
        when (loginType) {
            LoginType.INITIAL -> {
                when {
                    userLocalRepository.user.isSelectedAddress ->
                        navigate(loginDestinations.toDashboard())
                    else -> navigate(loginDestinations.toWhereToEat())
                }
                BaseAnalytics.logEvent { it.logSkipLogin(null) }
            }

            LoginType.DASHBOARD, LoginType.CART, LoginType.CART_BONUSES_INFO, LoginType.FAVORITES,
            LoginType.OTHER -> {
                navigateBackFromLogin()
            }
            LoginType.PHONE_EDIT -> navigateBackFromLogin()
        }
    }

    private fun navigateBackFromLogin() {
        navigate(NavigationCommand.NavigateBack)
        // The deep link is cancelled only when leaving a DASHBOARD login, and only after the back
        // command is issued.
        if (loginType == LoginType.DASHBOARD) deepLinkProvider.cancel()
    }

    private fun navigateToAuth(authData: AuthData) {
        when (authData) {
            is AuthData.Sms -> navigate(loginDestinations.toSmsCode(authData))
            is AuthData.GsmPush -> navigate(loginDestinations.toGsmPush(authData))
        }
    }
}
