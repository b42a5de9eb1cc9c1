package app.pay.request

import com.yandex.xplat.yandex.pay.CardNetworks

internal open class CardNumberLengthRule(
	private val length: Int,
) : FieldValidator<CardNumberField>() {
	
	/**
	 * Compares raw length, so spaces count. Null means the number has exactly the required length.
	 */
	override fun validate(field: CardNumberField): ValidationResult? {
		if (field.value.length != length) {
			return ValidationResult.none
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
