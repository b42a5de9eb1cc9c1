package scopes

import androidx.fragment.app.Fragment
import classic.ClassicComponent
import com.yandex.pay.core.navigation.Router
import components.ComponentOwner

/**
 * Makes the payment screen's component from the pay module of the fragment's activity.
 */
internal object ClassicComponentFactory {
    fun create(fragment: Fragment): ClassicComponent = object : ClassicComponent {
        override fun router(): Router = (fragment.requireActivity() as ComponentOwner).payModule.router
    }
}

/**
 * A fragment's component, built on first use (once the fragment is attached).
 */
internal fun <T> componentLazy(owner: Fragment, factory: () -> T): Lazy<T> = lazy(factory)
