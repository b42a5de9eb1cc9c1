// Stand-in for com.google.android.gms.wallet.Wallet of play-services-wallet (Google Pay), which Maven Central does
// not serve. Holds only the members the app calls.
package com.google.android.gms.wallet

import android.content.Context

/**
 * Entry point of the Wallet API: makes a [PaymentsClient] for the given options.
 */
object Wallet {

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient =
        PaymentsClient(context.applicationContext ?: context, options)

    /**
     * The environment (production or test) and the theme of the payment sheet.
     */
    class WalletOptions private constructor(val environment: Int, val theme: Int) {

        class Builder {
            private var environment: Int = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme: Int = WalletConstants.THEME_LIGHT

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun setTheme(theme: Int): Builder = apply { this.theme = theme }

            fun build(): WalletOptions = WalletOptions(environment, theme)
        }
    }
}
