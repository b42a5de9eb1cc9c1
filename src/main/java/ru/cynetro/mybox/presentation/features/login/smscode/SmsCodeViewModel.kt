/*
 * Runs the SMS-code step of login or phone change. A four-digit code goes either to the login use
 * case or to the phone-change repository, and the next screen is then chosen from the stored user
 * profile and the login type. init must be called first, because loginType and authData are
 * lateinit and nothing else sets them before use; init also starts the resend countdown, which
 * updateAuthData restarts. The view reads loading, a one-shot event for 422 responses, parsed
 * errors, the countdown value and the phone number on retry, and each subscription is registered
 * through track().
 */
package ru.cynetro.mybox.presentation.features.login.smscode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import errors.ParsedError
import app.ui.extensions.applyAsyncSingle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import map.MapMenuItems
import repository.UserLocalRepository
import repository.UserRepository
import retrofit2.HttpException
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.usecases.LoginUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.cynetro.mybox.presentation.features.login.LoginType
import io.reactivex.android.schedulers.AndroidSchedulers

class SmsCodeViewModel(
  private val userRepository: UserRepository,
  private val userLocalRepository: UserLocalRepository,
  private val userUpdateProvider: UserUpdateEmitter,
  private val loginUseCase: LoginUseCase,
  private val smsCodeDestinations: MapMenuItems,
  private val deepLinkProvider: DeepLinkProvider
) : BaseViewModel() {

  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = _loading
  private val _unitLiveEvent = UnitLiveEvent()
  val unitLiveEvent: LiveData<Unit> = _unitLiveEvent
  private val _error = SingleLiveEvent<ParsedError>()
  val error: LiveData<ParsedError> = _error
  private val _timer = SingleLiveEvent<Long?>()
  val timer: LiveData<Long?> = _timer
  private val _smsCodeText = SingleLiveEvent<String>()
  val smsCodeText: LiveData<String> = _smsCodeText

  private lateinit var loginType: LoginType
  private var autoSkipEnabled: Boolean = false
  private var fromCartFlow: Boolean = false
  private var authDisposable: Disposable? = null
  private var timerDisposable: Disposable? = null
  private var editPhoneDisposable: Disposable? = null
  private lateinit var authData: AuthData.Sms

  fun init(loginType: LoginType, authData: AuthData.Sms, autoSkipEnabled: Boolean) {
    this.loginType = loginType
    this.authData = authData
    this.autoSkipEnabled = autoSkipEnabled
    // Marks the cart-style entry points (CART, CART_BONUSES_INFO, FAVORITES and OTHER), and this
    // flag is passed to loginBySms as its fourth argument.
    this.fromCartFlow = listOf(
      LoginType.CART,
      LoginType.CART_BONUSES_INFO,
      LoginType.FAVORITES,
      LoginType.OTHER
    ).contains(loginType)

    initTimer(authData)
  }

  fun updateAuthData(authData: AuthData) {
    // Auth data of any other subtype is ignored, so the current authData and any running countdown
    // stay as they are.
    if (authData is AuthData.Sms) {
      this.authData = authData
      initTimer(authData)
    }
  }

  fun onSmsCodeEntered(smsCode: String) {
    // A code of any length other than four returns here without a request, so partial input never
    // reaches the network.
    if (smsCode.length != 4) return
    if (loginType != LoginType.PHONE_EDIT) {
      auth(smsCode)
    } else {
      editPhone(smsCode)
    }
  }

  fun onSmsCodeRetryClick() {
    // No code is requested here; the stored phone number is only published through smsCodeText and
    // the retry is logged.
    _smsCodeText.value = authData.phone
    BaseAnalytics.send { it.logRetrySmsSend(autoSkipEnabled) }
  }

  fun onBackClick() = closeFlow()
  /**
   * onStop goes back through the base class, while onBackClick goes through closeFlow, which also
   * cancels the deep link in the DASHBOARD case.
   */
  fun onStop() = navigateBack()
  fun onSkipClick() = skipAuthFlow()

  private fun auth(smsCode: String) {
    // This is true when no request was ever made or the last one has finished and its disposable
    // is disposed, so a second code entered while a request is in flight is dropped.
    if (authDisposable?.isDisposed != false) {
      authDisposable = loginUseCase.loginBySms(
        phone = authData.phone,
        smsCode = smsCode,
        correlationId = authData.smsCode.correlationId,
        fromCartFlow
      )
        .applyAsyncSingle()
        .doOnSubscribe { _loading.value = true }
        .doOnError { _loading.value = false }
        .doOnSuccess { _loading.value = false }
        .doAfterSuccess {
          // doAfterSuccess runs after the subscriber's success callback, so the login is logged
          // after routeAfterAuth has already navigated.
          BaseAnalytics.send {
            it.logLogin(authData.phone, autoSkipEnabled)
          }
        }
        .subscribe(
          {
            routeAfterAuth()
          },
          { e ->
            val parsedError = ErrorParser.parse(e)
            // An HTTP 422 raises the unit event instead of the error stream, and every other
            // failure, HTTP or not, goes to _error.
            if ((parsedError.throwable as? HttpException)?.code() == HTTP_UNPROCESSABLE_ENTITY) {
              _unitLiveEvent.call()
            } else {
              _error.postValue(parsedError)
            }
          }
        )
        .track()
    }
  }

  private fun editPhone(smsCode: String) {
    if (editPhoneDisposable?.isDisposed != false) {
      editPhoneDisposable = userRepository.changePhone(
        phone = authData.phone,
        code = smsCode,
        correlationId = authData.smsCode.correlationId,
      )
        .applyAsyncSingle()
        .doOnSubscribe { _loading.value = true }
        .doOnError { _loading.value = false }
        .doOnSuccess { _loading.value = false }
        .doOnSuccess {
          // The update is emitted before the subscriber's success callback, so listeners see the
          // change before routeAfterAuth closes the flow.
          userUpdateProvider.emitUpdate()
        }
        .subscribe(
          {
            routeAfterAuth()
          },
          { e ->
            val parsedError = ErrorParser.parse(e)
            if ((parsedError.throwable as? HttpException)?.code() == HTTP_UNPROCESSABLE_ENTITY) {
              _unitLiveEvent.call()
            } else {
              _error.postValue(parsedError)
            }
          }
        )
        .track()
    }
  }

  /**
   * The checks run in a fixed order, and missing profile data wins over the login type. For
   * example, a DASHBOARD login by a user who has a name but no selected address goes to
   * whereToEatItem, not layersItem.
   */
  private fun routeAfterAuth() {
    if (loginType == LoginType.PHONE_EDIT) {
      closeFlow()
    } else if (!userLocalRepository.user.hasName()) {
      navigate(smsCodeDestinations.searchItem)
    } else if (!userLocalRepository.user.isSelectedAddress) {
      navigate(smsCodeDestinations.whereToEatItem)
    } else {
      when (loginType) {
        LoginType.INITIAL -> {
          navigate(smsCodeDestinations.currentLocationItem)
        }

        LoginType.DASHBOARD -> {
          navigate(smsCodeDestinations.layersItem)
        }

        LoginType.CART ->
          navigate(smsCodeDestinations.trafficItem)

        LoginType.CART_BONUSES_INFO ->
          navigate(smsCodeDestinations.satelliteItem)

        LoginType.FAVORITES ->
          navigate(smsCodeDestinations.parkingItem)

        LoginType.OTHER -> closeFlow()
        else -> Unit
      }
    }
  }

  private fun openDashboardIfNeeded() {
    if (loginType == LoginType.DASHBOARD) {
      deepLinkProvider.cancel()
    }
  }

  private fun closeFlow() {
    // Navigation happens first, and the deep link is cancelled only for the DASHBOARD login type.
    navigate(NavigationCommand.NavigateBack)
    openDashboardIfNeeded()
  }

  /**
   * Only one countdown runs at a time, because any previous one is disposed before a new one
   * starts or the value is cleared.
   */
  private fun initTimer(authData: AuthData.Sms) {
    val delaySeconds = authData.remainingSeconds

    if (delaySeconds == null) {
      timerDisposable?.dispose()
      timerDisposable = null
      _timer.value = null
    } else {
      timerDisposable?.dispose()
      // With remainingSeconds = 3, take(4) lets the ticks 0 to 3 through, which publish 3, 2, 1
      // and 0, and then null on completion; a disposed timer does not publish the final null.
      timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
        .take(delaySeconds + 1)
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate { _timer.value = null }
        .subscribe(
          { _timer.value = delaySeconds - it },
          {}
        )
        .track()
    }
  }

  private fun skipAuthFlow() {
    when (loginType) {
      // Only the INITIAL skip logs analytics, and its destination depends only on whether an
      // address is selected.
      LoginType.INITIAL -> {
        if (userLocalRepository.user.isSelectedAddress) {
          navigate(smsCodeDestinations.currentLocationItem)
        } else {
          navigate(smsCodeDestinations.whereToEatItem)
        }
        BaseAnalytics.send {
          it.logSkipLogin(autoSkipEnabled)
        }
      }

      LoginType.DASHBOARD,
      LoginType.CART,
      LoginType.CART_BONUSES_INFO,
      LoginType.FAVORITES,
      LoginType.OTHER -> {
        closeFlow()
      }

      LoginType.PHONE_EDIT -> {
        closeFlow()
      }

      else -> Unit
    }
  }

  companion object {
    /**
     * This status code is checked in both the auth and editPhone error handlers.
     */
    private const val HTTP_UNPROCESSABLE_ENTITY = 422
  }
}
