// Stand-in for the configuration of the Galvenor marketing SDK (cloud.galvenor.mobile_sdk), which
// no registry serves. A stand-in: only what the app uses.
package cloud.galvenor.mobile_sdk

import android.content.Context

/**
 * Where the SDK reports to (the domain and the app's endpoint) and how it treats the customer.
 */
class GalvenorConfiguration private constructor(
    val packageName: String,
    val domain: String,
    val endpointId: String,
    val subscribeCustomerIfCreated: Boolean,
    val shouldCreateCustomer: Boolean,
) {

    /**
     * The configuration's builder.
     */
    class a_2(context: Context, private val domain: String, private val endpointId: String) {
        private val packageName = context.packageName
        private var subscribeCustomerIfCreated = false
        private var shouldCreateCustomer = true

        /**
         * Whether a customer the SDK creates is subscribed.
         */
        fun m(subscribe: Boolean): a_2 = apply { subscribeCustomerIfCreated = subscribe }

        /**
         * Whether the SDK creates a customer for a new device.
         */
        fun n(create: Boolean): a_2 = apply { shouldCreateCustomer = create }

        /**
         * Builds the configuration.
         */
        fun a(): GalvenorConfiguration {
            require(domain.isNotBlank()) { "domain is empty" }
            require(endpointId.isNotBlank()) { "endpointId is empty" }
            return GalvenorConfiguration(packageName, domain, endpointId, subscribeCustomerIfCreated, shouldCreateCustomer)
        }
    }
}
