/*
 * Backs the bonus registration screen: load() fetches the user, converts it to
 * BonusesRegistrationUserData, stores it and publishes both the data and its validation result.
 * Each field handler replaces the stored copy through updateUserDataAndValidate and republishes
 * validation. submit() sends the current data as an update request and reports user info as
 * changed on success. Changing the email sets receiveReceipts to that email's validity, and
 * turning receipts on is refused while the stored email is invalid.
 */
package ru.cynetro.mybox.presentation.features.bonuses.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserRepository
import java.util.Date
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.UserUpdateRequest
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.utils.ValidationUtils

class BonusesRegistrationViewModel(
    private val userRepository: UserRepository,
    private val userUpdateProvider: UserUpdateEmitter
) : BaseViewModel() {

    /**
     * Null until load succeeds, and while it is null submit and every field handler do nothing.
     */
    private var userData: BonusesRegistrationUserData? = null

    private val userDataEvent = SingleLiveEvent<Resource<BonusesRegistrationUserData>>()
    val userDataLiveData: LiveData<Resource<BonusesRegistrationUserData>> = userDataEvent

    /**
     * Unlike the event streams, this is a plain MutableLiveData that keeps the latest validation
     * result.
     */
    private val validationErrorsEvent = MutableLiveData<BonusesRegistrationUserData.ValidationError>()
    val validationErrorsLiveData: LiveData<BonusesRegistrationUserData.ValidationError> = validationErrorsEvent

    private val birthdayEvent = SingleLiveEvent<DateOnly?>()
    val birthdayLiveData: LiveData<DateOnly?> = birthdayEvent

    private val updateUserEvent = SingleLiveEvent<Resource<User>>()
    val updateUserLiveData: LiveData<Resource<User>> = updateUserEvent

    private val userSavedEvent = UnitLiveEvent()
    val userSavedLiveData: LiveData<Unit> = userSavedEvent

    private val emailValidEvent = SingleLiveEvent<Boolean>()
    val emailValidLiveData: LiveData<Boolean> = emailValidEvent

    fun submit() {
        userData?.let { updateUser(it) }
    }

    private fun updateUser(userData: BonusesRegistrationUserData) {
        // Phone is validated on the form but is not part of the update request.
        val request = UserUpdateRequest(
            name = userData.name,
            birthday = userData.birthday,
            gender = userData.gender,
            email = userData.email,
            receiveReceipts = userData.receiveReceipts
        )
        val single = userRepository.updateUser(request)
            .doOnSuccess {
                // Runs only after a successful update.
                userUpdateProvider.notifyUserInfoChanged()
            }
        executeSingle(single, updateUserEvent)
    }

    fun load() {
        val single = userRepository.getUser()
            .map { BonusesRegistrationUserData.fromUser(it) }
            .doOnSuccess { setUserData(it) }
            .doOnSuccess {
                // postValue works from any thread, so this is fine wherever the Single emits.
                // setUserData in the previous step has already stored the data.
                validationErrorsEvent.postValue(it.validate())
            }
        executeSingle(single, userDataEvent)
    }

    fun onEmailChanged(email: String) {
        // Returns early on an unchanged email, so setting the field back to its stored text leaves
        // receiveReceipts untouched. Example: a valid new email sets receiveReceipts true, and an
        // invalid one sets it false.
        if (userData?.email == email) return
        val valid = ValidationUtils.validateEmail(email)
        emailValidEvent.value = valid
        updateUserDataAndValidate {
            it.copy(email = email, receiveReceipts = valid)
        }
    }

    fun onPaymentCheckClick(isChecked: Boolean) {
        // Receipts can only be enabled with a valid email
        if (isChecked) {
            // On refusal, userSavedEvent fires, emailValidEvent reports false and receiveReceipts
            // is left as it was. Unchecking always goes through.
            if (ValidationUtils.validateEmail(userData?.email).not()) {
                userSavedEvent.call()
                emailValidEvent.value = false
                return
            }
        }
        updateUserDataAndValidate {
            it.copy(receiveReceipts = isChecked)
        }
    }

    fun getUserData(): BonusesRegistrationUserData? {
        return userData
    }

    fun onBirthdayChanged(date: Date) {
        updateUserDataAndValidate {
            it.copy(birthday = DateOnly(date))
        }
    }

    fun resetBirthday() {
        // Re-emits the stored birthday, which is null before load, without changing userData.
        birthdayEvent.value = userData?.birthday
    }

    fun onGenderSelected(gender: Gender) {
        updateUserDataAndValidate {
            it.copy(gender = gender)
        }
    }

    fun onNameChanged(name: String) {
        updateUserDataAndValidate {
            it.copy(name = name)
        }
    }

    fun setUserData(value: BonusesRegistrationUserData?) {
        // Stores the data without validating or publishing. In load, the next doOnSuccess posts
        // the validation result.
        this.userData = value
    }

    /**
     * Runs update on the current copy and publishes its validation. If userData is null, update is
     * not called and nothing is published. The assignment to value must happen on the main thread.
     */
    private fun updateUserDataAndValidate(update: (BonusesRegistrationUserData) -> BonusesRegistrationUserData) {
        userData = userData?.let(update)
        userData?.let { userData ->
            validationErrorsEvent.value = userData.validate()
        }
    }
}
