/*
 * Validator that accepts a ValueField when its raw text length is one of the allowed lengths. It
 * returns null for a pass and ValidationResult2.NONE otherwise, and forNetwork takes the lengths
 * from CardNetworkInfo.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.CardNetworks

internal open class CardLengthsRule(
	private val lengths: List<Int>,
) : FieldValidator<ValueField>() {
	
	override fun validate(field: ValueField): ValidationResult2? {
		if (lengths.contains(field.value.length)) {
			return null
		}
		
		return ValidationResult2.NONE
	}
	
	companion object {
		
		fun forNetwork(cardNetwork: CardNetworks): CardLengthsRule {
			val info = CardNetworkInfo.forNetwork(cardNetwork)
			
			return CardLengthsRule(lengths = info.lengths)
		}
		
	}
	
}
