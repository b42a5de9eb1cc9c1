package components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazily builds a component that outlives configuration changes of its owner: the component is
 * kept in the owner's view model store and built once.
 */
object ComponentLazyFactory {

    fun <T : Any> create(owner: ViewModelStoreOwner, factory: () -> T): Lazy<T> = lazy {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(owner)[Holder::class.java].component(factory) as T
    }

    /**
     * Keeps the component for as long as the owner's view model store lives.
     */
    class Holder : ViewModel() {
        private var component: Any? = null

        fun component(factory: () -> Any): Any = component ?: factory().also { component = it }
    }
}
