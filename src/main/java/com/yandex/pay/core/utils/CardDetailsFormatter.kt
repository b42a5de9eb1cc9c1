package com.yandex.pay.core.utils

import android.content.res.Resources
import com.yandex.pay.core.data.CardNetwork
import res.Drawables
import res.Strings

/**
 * Formats a card for the sheet: its network's name and logo and its last digits, in the form of
 * the place that shows it ([Context]).
 */
internal class CardDetailsFormatter(private val context: Context) {

    enum class Context {
        CARD_LIST_ITEM,
        PAY_BUTTON,
    }

    fun formatNetworkName(resources: Resources, network: CardNetwork): String = resources.getString(
        when (network) {
            CardNetwork.Visa -> Strings.networkVisa
            CardNetwork.MasterCard -> Strings.networkMasterCard
            CardNetwork.MIR -> Strings.networkMir
        }
    )

    /**
     * "•• 1234" in a list item; the pay button shows the digits alone.
     */
    fun formatLastDigits(resources: Resources, lastDigits: String): String = when (context) {
        Context.CARD_LIST_ITEM -> resources.getString(Strings.cardLastDigits, lastDigits)
        Context.PAY_BUTTON -> lastDigits
    }

    /**
     * The logo of the network, in its light or dark form.
     */
    fun networkImage(network: CardNetwork, dark: Boolean): Int = when (network) {
        CardNetwork.Visa -> if (dark) Drawables.visaDark else Drawables.visaLight
        CardNetwork.MasterCard -> Drawables.masterCard
        CardNetwork.MIR -> if (dark) Drawables.mirDark else Drawables.mirLight
    }

    /**
     * The pay button's card label: the card's last digits.
     */
    fun f(resources: Resources, lastDigits: String): String = formatLastDigits(resources, lastDigits)

    /**
     * The pay button's network logo.
     */
    fun c(network: CardNetwork, dark: Boolean): Int = networkImage(network, dark)
}
