// Stand-in for the view-model base of the card-payment SDK (ru.quasavia.sdk), which no registry
// serves: a view model that publishes its screen's state.
package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * A screen's state, as its view model publishes it.
 */
interface BaseViewState

abstract class BaseViewModel<VS : BaseViewState> : ViewModel() {
    abstract val viewState: LiveData<VS>
}
