package sdk

import payments.analytics.EventSink
import sdk.core.CoreComponentHolder

/**
 * What the SDK's screens share beyond one sheet: the analytics the payment screen reports to.
 */
internal class PaySdkHolder private constructor() {

    val components = Components()

    class Components {
        val paymentDependency: EventSink
            get() = CoreComponentHolder.getComponent().metrica
    }

    companion object {
        val instance = PaySdkHolder()
    }
}
