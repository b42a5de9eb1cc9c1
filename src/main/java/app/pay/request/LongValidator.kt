/*
 * Passes a value field only if its value parses as a 64-bit integer.
 */
package app.pay.request

import com.yandex.xplat.common.stringToInt64

internal open class LongValidator: FieldValidator<ValueField>() {
    override fun validate(field: ValueField): ValidationResult2? {
        return if (stringToInt64(field.value) != null) {
            null
        } else {
            ValidationResult2.NONE
        }
    }
}
