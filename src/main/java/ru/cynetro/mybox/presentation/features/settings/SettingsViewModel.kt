/*
 * Holds an editable copy of the user's profile for a settings screen and reports every change
 * through LiveData streams. load() fetches the user, stores it as userState, publishes its
 * validation result and remembers the special-offers flag. Each on... handler replaces userState
 * with a modified copy through updateUserDataAndValidate, and validation is published again.
 * onSave sends the current copy as a UserUpdateRequest; on success it may log analytics and then
 * notifies userUpdateProvider. Until load() succeeds or setState is called, userState is null and
 * edits have no effect.
 */
package ru.cynetro.mybox.presentation.features.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.UserUpdateRequest
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.utils.ValidationUtils
import repository.UserRepository
import app.checkout.LogoutUseCase
import java.util.Date

class SettingsViewModel(
        private val userRepository: UserRepository,
        private val userUpdateProvider: UserUpdateEmitter,
        private val logoutUseCase: LogoutUseCase
) : BaseViewModel() {
    private val userDataEvent = SingleLiveEvent<Resource<SettingsUserData>>()
    val userDataLive: LiveData<Resource<SettingsUserData>> = userDataEvent

    private val updateTypeMutable = MutableLiveData<SettingsUserData.ValidationError>()
    val updateTypeLive: LiveData<SettingsUserData.ValidationError> = updateTypeMutable

    private val logoutResultMutable = MutableLiveData<Resource<Unit>>()
    val logoutResultLive: LiveData<Resource<Unit>> = logoutResultMutable

    private val birthdayPickerEvent = UnitLiveEvent()
    val birthdayPickerLive: LiveData<Unit> = birthdayPickerEvent

    private val genderPickerEvent = UnitLiveEvent()
    val genderPickerLive: LiveData<Unit> = genderPickerEvent

    private val birthdayMutable = SingleLiveEvent<DateOnly?>()
    val birthdayLive: LiveData<DateOnly?> = birthdayMutable

    private val updateResultMutable = SingleLiveEvent<Resource<User>>()
    val updateResultLive: LiveData<Resource<User>> = updateResultMutable

    private val phoneMutable = SingleLiveEvent<String>()
    val phoneLive: LiveData<String> = phoneMutable

    private val emailRequiredEvent = UnitLiveEvent()
    val emailRequiredLive: LiveData<Unit> = emailRequiredEvent

    private val emailValidMutable = SingleLiveEvent<Boolean>()
    val emailValidLive: LiveData<Boolean> = emailValidMutable

    /**
     * Working copy edited by the handlers; every edit is dropped while it is null.
     */
    private var userState: SettingsUserData? = null
    /**
     * isSpecials as it was at load time; updateUser compares the server's flag against it so
     * analytics are logged only on a real change.
     */
    private var previousSpecial: Boolean? = null

    val state: SettingsUserData?
        get() = userState

    /**
     * Only PHONE-type updates pass the filter, and a null phone is posted as an empty string.
     */
    init {
        // propagate phone changes to view
        userUpdateProvider.updates
                .filter { it.type == UserUpdate.Type.PHONE }
                .subscribe { update ->
                    phoneMutable.postValue(update.user.phone.orEmpty())
                }
                .track()
    }

    fun load() {
        userRepository.getUser()
                .map { SettingsUserData.create(it) }
                .doOnSuccess { setState(it) }
                .doOnSuccess { updateTypeMutable.postValue(it.validate()) }
                .doOnSuccess { previousSpecial = it.isSpecials }
                .executeSingle(userDataEvent)
    }

    fun setState(userData: SettingsUserData?) {
        userState = userData
    }

    fun onSpecialsClick(checked: Boolean) {
        // Turning the option on requires an email in the current state that passes validateEmail;
        // otherwise, including when state is null, the view is told an email is required, it is
        // marked invalid and state stays as it was. Unchecking always goes through.
        if (checked && !ValidationUtils.validateEmail(userState?.email)) {
            emailRequiredEvent.call()
            emailValidMutable.setValue(false)
            return
        }
        updateUserDataAndValidate { it.copy(isSpecials = checked) }
    }

    fun onEmailChanged(email: String) {
        // An unchanged email returns early, so the option flags below are not reset.
        if (userState?.email == email) return
        val isValid = ValidationUtils.validateEmail(email)
        emailValidMutable.setValue(isValid)
        // Both options follow the new email's validity, overwriting the user's earlier choices: an
        // address failing validateEmail turns both off, one passing turns both on.
        updateUserDataAndValidate {
            it.copy(
                    email = email,
                    isSpecials = isValid,
                    receiveReceipts = isValid
            )
        }
    }

    fun onBirthdayChanged(date: Date) {
        updateUserDataAndValidate { it.copy(birthday = DateOnly(date)) }
    }

    fun refreshBirthday() {
        // Posts null when no state is loaded or no birthday is set.
        birthdayMutable.setValue(userState?.birthday)
    }

    fun onGenderSelected(gender: Gender) {
        updateUserDataAndValidate { it.copy(gender = gender) }
    }

    fun onBirthdayClick() {
        birthdayPickerEvent.call()
    }

    fun onNameChanged(name: String) {
        updateUserDataAndValidate { it.copy(name = name) }
    }

    fun onPhoneChanged(phone: String) {
        updateUserDataAndValidate { it.copy(phone = phone) }
    }

    fun onGenderClick() {
        genderPickerEvent.call()
    }

    fun onPaymentCheckClick(checked: Boolean) {
        // Same email guard as onSpecialsClick, applied to the receipts option.
        if (checked && !ValidationUtils.validateEmail(userState?.email)) {
            emailRequiredEvent.call()
            emailValidMutable.setValue(false)
            return
        }
        updateUserDataAndValidate { it.copy(receiveReceipts = checked) }
    }

    fun onLogoutConfirm() {
        // Success is posted from the logout callback, and the same LiveData is also passed to
        // executeCompletable.
        logoutUseCase
                .logoutWithCallback { logoutResultMutable.postValue(Resource.success(Unit)) }
                .executeCompletable(logoutResultMutable)
    }

    fun onSave() {
        // Saving is skipped without any signal when nothing has been loaded.
        val state = userState ?: return
        updateUser(state)
    }

    private fun updateUser(userData: SettingsUserData) {
        userRepository
                .updateUser(
                        UserUpdateRequest(
                                special = userData.isSpecials,
                                gender = userData.gender,
                                birthday = userData.birthday,
                                email = userData.email,
                                receiveReceipts = userData.receiveReceipts,
                                name = userData.name
                                )
                )
                .doOnSuccess {
                    // Example: previousSpecial true and the server returns false gives
                    // logNotificationsOff; a null flag from the server or an equal value logs
                    // nothing.
                    val special = it.settings?.special
                    if (special != null && special != previousSpecial) {
                        BaseAnalytics.sendToAll {
                            if (special) {
                                it.logNotificationsOn()
                            } else it.logNotificationsOff()
                        }
                    }
                }
                .doOnSuccess { userUpdateProvider.notifyUserInfoChanged() }
                .executeSingle(updateResultMutable)
    }

    private fun updateUserDataAndValidate(block: (SettingsUserData) -> SettingsUserData) {
        // let skips the block on a null state, so state stays null and no validation is published.
        userState = userState?.let(block)
        userState?.let { updateTypeMutable.setValue(it.validate()) }
    }
}
