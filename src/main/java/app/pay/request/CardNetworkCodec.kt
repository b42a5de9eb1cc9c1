package app.pay.request

import com.yandex.xplat.yandex.pay.CardNetworks
import java.util.Locale

/**
 * Parses a card network name, ignoring case.
 *
 * @return [CardNetworks] or null if unknown
 */
internal fun parseCardNetwork(value: String): CardNetworks? = when (value.uppercase(Locale.ROOT)) {
	"VISA" -> CardNetworks.VISA
	"MASTERCARD" -> CardNetworks.MASTERCARD
	"MIR" -> CardNetworks.MIR
	else -> null
}

/**
 * Gets string representation of a card network; parseCardNetwork reads it back.
 */
internal fun cardNetworkName(value: CardNetworks): String = when (value) {
	CardNetworks.VISA -> "VISA"
	CardNetworks.MASTERCARD -> "MASTERCARD"
	CardNetworks.MIR -> "MIR"
}
