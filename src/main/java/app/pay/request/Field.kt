/*
 * Base of validated inputs, with factories for card number, expiry and raw value fields.
 */
package app.pay.request

internal abstract class Field {

	companion object {

		fun createValue(value: String): CardNumberField {
			return CardNumberField(value = value)
		}

		fun createExpiry(month: String, year: String): ExpiryField {
			return ExpiryField(month = month, year = year)
		}

		fun createRaw(value: String): ValueField {
			return ValueField(value = value)
		}
	}

}
