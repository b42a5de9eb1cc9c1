package app.pay.request

import com.yandex.xplat.yandex.pay.CardNetworks

/**
 * The card number prefixes (BIN ranges) and the numbers of digits of one card network.
 */
internal class CardNetworkInfo(
	val network: CardNetworks?,
	val ranges: List<IntervalRange>,
	val lengths: List<Int>,
) {
	/**
	 * The longest allowed number of digits.
	 */
	val length: Int
		get() = lengths.last()

	companion object {
		val all: List<CardNetworkInfo> = listOf(
			CardNetworkInfo(CardNetworks.VISA, listOf(IntervalRange("4", null)), listOf(13, 16, 19)),
			CardNetworkInfo(
				CardNetworks.MASTERCARD,
				listOf(IntervalRange("51", "55"), IntervalRange("2221", "2720")),
				listOf(16),
			),
			CardNetworkInfo(CardNetworks.MIR, listOf(IntervalRange("2200", "2204")), listOf(16, 17, 18, 19)),
		)

		fun forNetwork(network: CardNetworks): CardNetworkInfo = all.first { it.network == network }
	}
}
