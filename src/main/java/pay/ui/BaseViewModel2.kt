/*
 * Base AndroidViewModel that routes errors into a parent MainViewModel's store. It also gives
 * shortcuts to the application context, the resources and the components holder taken from
 * CoreComponentHolder.
 */
package pay.ui

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.model.PaymentError2
import sdk.core.CoreComponentHolder
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.di.ComponentsHolder
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.pay.core.utils.ValidationException
import com.yandex.pay.core.viewmodels.MainViewModel

internal open class BaseViewModel2(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Authorization errors reset the parent flow. Validation errors become a validation payment
     * error carrying the exception's code. Anything else becomes a generic payment error described
     * from the localized message.
     */
    protected fun handleError(error: Throwable, parentViewModel: MainViewModel) {
        when (error) {
            is AuthorizationException -> parentViewModel.resetFlow()
            is ValidationException -> parentViewModel.store.dispatchAction(
                PaymentErrorEvent(
                    PaymentError2.Validation(
                        Error(error.code)
                    )
                )
            )
            else -> parentViewModel.store.dispatchAction(
                PaymentErrorEvent(
                    PaymentError2.Generic(
                        ErrorDescriptor.describe(error.localizedMessage),
                        null,
                    )
                )
            )
        }
    }

    /**
     * Returns the application context rather than an activity context, so it can outlive any
     * single screen.
     */
    protected fun getAppContext(): Context =
        getApplication<Application>().applicationContext

    protected fun getComponentsHolder(): ComponentsHolder =
        CoreComponentHolder.instance.componentsHolder

    protected fun getAppResources(): Resources =
        getApplication<Application>().resources
}
