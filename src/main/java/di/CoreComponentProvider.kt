package di

import com.yandex.pay.core.di.CoreComponent
import sdk.core.CoreComponentHolder

/**
 * The pay SDK's core component, built when the app initialized the SDK.
 */
internal object CoreComponentProvider {
    fun get(): CoreComponent = CoreComponentHolder.getComponent()
}
