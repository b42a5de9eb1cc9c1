/*
 * Backs the profile screen by publishing the user, a version label, a one-shot QR code text and an
 * eligible notification as LiveData, and by routing taps and profile deep links to destinations.
 * On construction it requests the profile notification, listens for user updates and registers its
 * deep-link handler. After that, load fetches the user. Both load and the update stream write the
 * same user LiveData. The QR text sent by emitQrCode is cached by load, so calling emitQrCode
 * before load succeeds emits an empty string.
 */
package ru.cynetro.mybox.presentation.features.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserRepository
import navigation.ProfileDestinations
import app.checkout.NotificationScheduler
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.models.DeepLink
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.Result
import ru.cynetro.mybox.remoteconfig.models.Notification

class ProfileViewModel(
    private val destinations: ProfileDestinations,
    private val userRepository: UserRepository,
    userUpdateProvider: UserUpdateEmitter,
    deepLinkProvider: DeepLinkProvider,
    notificationUseCase: NotificationScheduler
) : BaseViewModel() {
    private val _userLiveData = MutableLiveData<Result<User>>()
    val user: LiveData<Result<User>> = _userLiveData
    private val mutableVersion = MutableLiveData<String>()
    val version: LiveData<String> = mutableVersion
    private val mutableQrCode = SingleLiveEvent<String>()
    val qrCode: LiveData<String> = mutableQrCode
    private val mutableNotification = SingleLiveEvent<Result<Notification>>()
    val notification: LiveData<Result<Notification>> = mutableNotification
    /**
     * Only a successful load sets this. A user without a QR code maps to an empty string instead
     * of null, so qrCode never carries null from here.
     */
    private var qrCodeText: String = ""

    init {
        mutableVersion.setValue("3.20.0 (188400)")

        notificationUseCase.getEligibleNotification(Notification.Screen.PROFILE).executeMaybe {
            mutableNotification.setValue(it)
        }

        userUpdateProvider.updates.subscribe {
            // postValue lets updates arrive off the main thread. Only load refreshes qrCodeText,
            // so an update here leaves the cached QR text unchanged.
            _userLiveData.postValue(Result.success(it.user))
        }.track()

        // Handles only profile deep links; the profile itself needs no navigation
        deepLinkProvider.handleDeepLink { deepLink ->
            when (deepLink) {
                is DeepLink.Profile -> true
                is DeepLink.ProfileSettings -> {
                    navigate(destinations.settings())
                    true
                }
                is DeepLink.ProfileBonuses -> {
                    navigate(destinations.bonuses())
                    true
                }
                is DeepLink.ProfileOrders -> {
                    navigate(destinations.orders())
                    true
                }
                else -> {
                    // Returning false marks the link as not handled by this view model.
                    false
                }
            }
        }
    }

    fun load() {
        userRepository.getUser().doOnSuccess {
            // This runs before the result reaches _userLiveData, so by the time observers see the
            // user, emitQrCode already has its text.
            qrCodeText = it.qrCode ?: ""
        }.executeSingle(_userLiveData)
    }

    fun openPayments() {
        navigate(destinations.payments())
    }

    fun openSupport() {
        navigate(destinations.support())
    }

    fun openBonuses() {
        navigate(destinations.bonuses())
    }

    fun openAddresses() {
        navigate(destinations.addresses())
    }

    fun openDebug() {
        navigate(destinations.debug())
    }

    fun openOrders() {
        navigate(destinations.orders())
    }

    fun openSettings() {
        navigate(destinations.settings())
    }

    fun openFavorites() {
        navigate(destinations.favorites())
    }

    fun emitQrCode() {
        mutableQrCode.setValue(qrCodeText)
    }
}
