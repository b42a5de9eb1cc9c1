// Stand-in for Google Pay's com.google.android.gms.wallet API (play-services-wallet is not served
// by the registries here). A stand-in: there is no Google Pay on this device, so a payments client
// always answers that it is not ready to pay and never returns payment data.
package com.google.android.gms.wallet

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val THEME_DARK = 0
    const val THEME_LIGHT = 1
}

object Wallet {

    class WalletOptions private constructor(val environment: Int, val theme: Int) {

        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_TEST
            private var theme = WalletConstants.THEME_DARK

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun setTheme(theme: Int): Builder = apply { this.theme = theme }

            fun build(): WalletOptions = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient(options)
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    /**
     * Not ready: Google Pay is not available here.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}

/**
 * The payment data Google Pay returns for a paid request, as JSON.
 */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json
}
