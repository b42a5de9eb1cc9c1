// Stand-in for com.google.android.gms.wallet.PaymentsClient of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the members the app calls. There is no payment service behind it: every
// readiness check answers "not ready to pay".
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Client of the payment service, made by [Wallet.getPaymentsClient].
 */
class PaymentsClient internal constructor(val context: Context, val options: Wallet.WalletOptions) {

    /**
     * No payment service is present, so the answer is a completed task with false: not ready to pay.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)
}
