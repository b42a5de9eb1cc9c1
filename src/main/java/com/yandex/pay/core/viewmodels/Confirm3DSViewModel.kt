package com.yandex.pay.core.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import header.Header
import headers.HeaderController
import pay.ui.BaseViewModel2

/**
 * The 3-D Secure page of a card binding: its header's back button, like the system back, leaves the
 * page for the screen under it.
 */
internal class Confirm3DSViewModel(
    application: Application,
    private val parentViewModel: MainViewModel,
) : BaseViewModel2(application) {

    private val headerController = HeaderController()

    fun attachHeader(header: Header) {
        headerController.bind(HeaderController.HeaderAction.CloseHeaderAction(action = ::handleBack), header)
    }

    fun handleBack() {
        parentViewModel.navigateBack()
    }

    class Factory(
        private val application: Application,
        private val parentViewModel: MainViewModel,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return Confirm3DSViewModel(application, parentViewModel) as T
        }
    }
}
