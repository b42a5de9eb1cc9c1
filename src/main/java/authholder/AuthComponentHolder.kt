package authholder

import androidx.fragment.app.Fragment
import components.ComponentOwner
import javax.inject.Provider
import yandex.pay.ViewModelHolder

/**
 * Gives a sheet fragment the view models of its activity's pay module.
 */
internal object AuthComponentHolder {
    fun getOrCreate(fragment: Fragment): Provider<ViewModelHolder> = Provider {
        (fragment.requireActivity() as ComponentOwner).payModule.sdkComponent
    }
}

/**
 * A component built on first use.
 */
internal fun <T> componentLazy(factory: () -> T): Lazy<T> = lazy(factory)
