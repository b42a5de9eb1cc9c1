/*
 * Collects a user name during the login flow and routes onward once it is saved. setLoginType must
 * run before any confirm or retry, since it fills the lateinit fields that the navigation step
 * reads. setUserName feeds the validity LiveData. onUserNameConfirm sends the name through the
 * repository, publishes the result on the single-shot update event, notifies the user-update
 * emitter, then navigates.
 */
package ru.cynetro.mybox.presentation.features.login.entername

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import destinations.EnterNameDestinations

import repository.UserLocalRepository
import repository.UserRepository

import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.utils.ValidationUtils

class EnterNameViewModel(
    private val userRepository: UserRepository,
    private val userLocalRepository: UserLocalRepository,
    private val userUpdateProvider: UserUpdateEmitter,
    private val enterNameDestinations: EnterNameDestinations
) : BaseViewModel() {

    private lateinit var loginType: LoginType
    private lateinit var userName: String

    private val userNameValid = MutableLiveData(false)
    private fun navigateNext() {
        // An unselected address overrides every login type, so address selection always comes
        // first.
        if (!userLocalRepository.user.isSelectedAddress) {
            navigate(enterNameDestinations.addressSelectionDestination())
            return
        }
        when (loginType) {
            LoginType.INITIAL -> navigate(enterNameDestinations.initialDestination())
            LoginType.DASHBOARD -> navigate(enterNameDestinations.dashboardDestination())
            LoginType.CART -> navigate(enterNameDestinations.cartDestination())
            LoginType.CART_BONUSES_INFO -> navigate(enterNameDestinations.cartBonusesInfoDestination())
            LoginType.FAVORITES -> navigate(enterNameDestinations.favoritesDestination())
            LoginType.PHONE_EDIT -> navigate(NavigationCommand.NavigateBack)
            LoginType.OTHER -> navigate(NavigationCommand.NavigateBack)
        }
    }

    fun setUserName(userName: String) {
        this.userName = userName
        // Blank input is rejected before the validator runs, so whitespace-only names always
        // report false.
        userNameValid.value = (userName.isNotBlank() && ValidationUtils.validateUserName(userName))
    }

    fun onUserNameConfirm() {
        // doOnSuccess notifies listeners before doAfterSuccess navigates, so the name change is
        // published before the screen is left.
        val single = userRepository.updateUserName(userName)
            .doOnSuccess { userUpdateProvider.notifyUserInfoChanged() }
            .doAfterSuccess {
                navigateNext()
            }
        single.executeSingle(updateUserLiveEvent)
    }

    fun setLoginType(loginType: LoginType) {
        this.loginType = loginType
        // Seeding userName with an empty string means a confirm before any typing sends "" instead
        // of failing on an uninitialised lateinit.
        userName = ""
    }

    fun getUserNameValid(): LiveData<Boolean> = userNameValid

    private val updateUserLiveEvent = SingleLiveEvent<Resource<User>>()
    fun getUpdateUserEvent(): LiveData<Resource<User>> = updateUserLiveEvent

    /**
     * Repeats only the routing step, without sending the name to the repository again.
     */
    fun retryNavigation() {
        navigateNext()
    }
}
