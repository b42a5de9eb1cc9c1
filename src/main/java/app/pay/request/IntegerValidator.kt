/*
 * Passes a card number field only if its value parses as a 32-bit integer.
 */
package app.pay.request

import com.yandex.xplat.common.stringToInt32

internal open class IntegerValidator: FieldValidator<CardNumberField>() {
    override fun validate(field: CardNumberField): ValidationResult2? {
        return if (stringToInt32(field.value) != null) {
            null
        } else {
            ValidationResult2.NONE
        }
    }
}
