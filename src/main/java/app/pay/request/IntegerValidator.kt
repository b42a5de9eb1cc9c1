package app.pay.request

import com.yandex.xplat.common.stringToInt32 as l

internal open class IntegerValidator: FieldValidator<CardNumberField>() {
    override fun validate(field: CardNumberField): ValidationResult2? {
        // Any field value for which l returns null fails with NONE.
        return if (l(field.value) != null) {
            null
        } else {
            ValidationResult2.NONE
        }
    }
}
