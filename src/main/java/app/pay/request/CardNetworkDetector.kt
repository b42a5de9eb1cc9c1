/*
 * Picks the card network whose number ranges a card number falls in. It checks the number against
 * every range of every CardNetworkInfo entry and answers only when exactly one range matches.
 */
package app.pay.request

import app.json.replace
import com.yandex.xplat.common.stringToInt64
import com.yandex.xplat.common.substring
import com.yandex.xplat.yandex.pay.CardNetworks
import kotlin.math.min

/**
 * Detects network for card number.
 */
internal open class CardNetworkDetector {
	
	companion object {
		
		var instance = CardNetworkDetector()
			private set
		
	}
	
	/**
	 * Compares leading digits: the number's prefix must be at least the start's prefix and at most
	 * the end's, each cut to the shorter length. For example, number 4276 with start 40 and end 49
	 * compares 42 with 40 and with 49, so it matches.
	 */
	private fun matchesRange(
		number: String,
		intervalStart: String,
		intervalEnd: String,
	): Boolean {
		val startLen = min(number.length, intervalStart.length)
		val endLen = min(number.length, intervalEnd.length)
		
		if (stringToInt64(substring(number, 0, startLen))!! < stringToInt64(substring(intervalStart, 0, startLen))!!) {
			return false
		}
		
		return stringToInt64(substring(number, 0, endLen))!! <= stringToInt64(substring(intervalEnd, 0, endLen))!!
	}
	
	/**
	 * Detects network for card number.
	 *
	 * @param numStr card number
	 */
	open fun detectNetwork(numStr: String): CardNetworks? {
		val number = replace(numStr, " ", "")
		
		// return null if card number is empty or not number
		if (number.isEmpty() || stringToInt64(number) == null) {
			return null
		}
		
		val variants = mutableListOf<CardNetworks>()
		
		CardNetworkInfo.all.forEach { info ->
			info.ranges.forEach { range ->
				if (matchesRange(number, range.intervalStart, range.intervalEnd ?: range.intervalStart)) {
					variants.add(info.network!!)
				}
			}
		}
		
		// No match gives null, and so do two or more matches, even two ranges of the same network.
		return if (variants.size == 1) variants.first() else null
	}
	
}
