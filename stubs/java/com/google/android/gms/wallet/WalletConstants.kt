// Stand-in for com.google.android.gms.wallet.WalletConstants of play-services-wallet (Google Pay), which Maven
// Central does not serve. Holds only the constants the app uses, with the library's values.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3

    const val THEME_LIGHT = 1

    const val CARD_NETWORK_MASTERCARD = 4
    const val CARD_NETWORK_VISA = 5
    const val CARD_NETWORK_OTHER = 1000

    const val CARD_AUTH_METHOD_PAN_ONLY = 1
    const val CARD_AUTH_METHOD_CRYPTOGRAM_3DS = 2

    const val BILLING_ADDRESS_FORMAT_FULL = 1

    const val TOTAL_PRICE_STATUS_FINAL = 3
}
