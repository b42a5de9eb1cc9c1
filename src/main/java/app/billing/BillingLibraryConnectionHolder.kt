package app.billing

import com.android.billingclient.api.BillingClient

/**
 * Holds the billing client whose connection the analytics SDK's billing monitor follows.
 */
class BillingLibraryConnectionHolder(val billingClient: BillingClient)
