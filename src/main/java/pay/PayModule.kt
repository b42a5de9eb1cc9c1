/*
 * Declares the pay feature's dependencies and builds them. createModule makes a Router driven by a
 * new MainThreadRunner and gets a Store for that router from the shared CoreComponentHolder. It
 * passes both, with the core component and application, to PayModuleImpl.
 */
package pay

import android.app.Application
import app.store.Store
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.navigation.Router
import sdk.core.CoreComponentHolder
import threading.MainThreadRunner
import yandex.pay.ViewModelHolder

internal interface PayModule {
    val sdkComponent: ViewModelHolder
    val router: Router
    val store: Store

    companion object {
        fun createModule(coreComponent: CoreComponent, application: Application): PayModule {
            val mainThreadRunner = MainThreadRunner()
            val router = Router(mainThreadRunner)
            return PayModuleImpl(
                coreComponent,
                application,
                CoreComponentHolder.instance.component().storeFor(router),
                router
            )
        }
    }
}
