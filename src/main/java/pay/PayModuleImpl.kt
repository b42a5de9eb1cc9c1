/*
 * The concrete PayModule, whose sdkComponent getter calls PayComponentFactory.createHolder on
 * every access. It assembles PayDependencies from the application, core metrica, store, router and
 * core store. authSdk is passed as a lambda, so it is read only when that lambda runs.
 */
package pay

import android.app.Application
import app.store.Store
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.navigation.Router
import yandex.pay.PayComponentFactory
import yandex.pay.PayDependencies
import yandex.pay.ViewModelHolder

internal class PayModuleImpl(
    val coreComponent: CoreComponent,
    val application: Application,
    override val store: Store,
    override val router: Router
) : PayModule {

    override val sdkComponent: ViewModelHolder
        get() = PayComponentFactory.instance.createHolder(
            PayDependencies(
                application,
                coreComponent.metrica,
                { coreComponent.authSdk },
                store,
                router,
                coreComponent.store,
            )
        )
}
