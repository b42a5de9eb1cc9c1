/*
 * Listens to a BillingClient for setup results and service disconnection. It keeps the config, the
 * utilities object and a connection holder built around that client. The secondary constructor
 * builds the holder for callers.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.yandex.metrica.impl.ob.i_2
import com.yandex.metrica.impl.ob.j_2

class BillingConnectionListener(
    private val config: i_2,
    private val billingClient: BillingClient,
    private val utilsProvider: j_2,
    private val billingLibraryConnectionHolder: BillingLibraryConnectionHolder
) : BillingClientStateListener {

    /**
     * The holder wraps the same BillingClient passed as the second argument, so listener and
     * holder share one client instance.
     */
    constructor(config: i_2, billingClient: BillingClient, utilsProvider: j_2) : this(
        config,
        billingClient,
        utilsProvider,
        BillingLibraryConnectionHolder(billingClient)
    )

    override fun onBillingSetupFinished(billingResult: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
    }
}
