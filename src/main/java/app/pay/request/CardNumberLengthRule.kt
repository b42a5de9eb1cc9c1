/*
 * Validator that passes a CardNumberField, returning null, only when its length equals the single
 * length CardNetworkInfo gives for a network. Any other length gives ValidationResult2.NONE.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.CardNetworks

internal open class CardNumberLengthRule(
	private val length: Int,
) : FieldValidator<CardNumberField>() {
	
	override fun validate(field: CardNumberField): ValidationResult2? {
		if (field.value.length != length) {
			return ValidationResult2.NONE
		}
		
		return null
	}
	
	companion object {
		
		fun forNetwork(cardNetwork: CardNetworks): CardNumberLengthRule {
			val info = CardNetworkInfo.forNetwork(cardNetwork)
			
			return CardNumberLengthRule(length = info.length)
		}
		
	}
	
}
