/*
 * Keeps the latest typed email and whether it passes ValidationUtils.validateEmail. A save logs an
 * analytics event and emits the kept text. Callers reach a save either through onSaveClick
 * directly or through saveIfValid, which first checks the stored validity flag.
 */
package ru.cynetro.mybox.presentation.features.checkout.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.utils.ValidationUtils

class EmailAddViewModel : BaseViewModel() {
    private val _emailValidLive = MutableLiveData<Boolean>(false)
    val emailValidLive: LiveData<Boolean> = _emailValidLive
    private val _saveEmailEvent = SingleLiveEvent<String>()
    val saveEmailEventLive: LiveData<String> = _saveEmailEvent

    /**
     * This is overwritten on every change, so a save emits the last text passed to onEmailChanged.
     */
    private var currentEmail: String = ""

    fun saveIfValid() {
        // A missing value counts as invalid.
        val isValid = _emailValidLive.value ?: false
        if (isValid) {
            onSaveClick()
        }
    }

    fun onEmailChanged(newEmail: String) {
        currentEmail = newEmail
        val isValid = ValidationUtils.validateEmail(newEmail)
        _emailValidLive.value = isValid
    }

    fun onSaveClick() {
        // No validation happens here. The fragment's button stays disabled while the input is
        // invalid.
        BaseAnalytics.fire { it.logSaveReceiptEmail() }
        _saveEmailEvent.value = currentEmail
    }
}
