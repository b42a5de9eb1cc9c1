/*
 * Relays an email string to observers: setEmail writes it into a private SingleLiveEvent, and
 * observers read it through the read-only email LiveData.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class EmailViewModel : BaseViewModel() {

    private val emailSource = SingleLiveEvent<String>()
    val email: LiveData<String> = emailSource

    fun setEmail(email: String) {
        emailSource.setValue(email)
    }
}
