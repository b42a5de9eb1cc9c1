/*
 * Rejects card expiry dates that cannot be parsed, fall outside a 50-year window, or lie before
 * the current month.
 */
package app.pay.request

import app.json.Timestamp
import com.yandex.xplat.common.stringToInt32

internal open class ExpiryDateValidator(private val today: Timestamp = Timestamp()):
    FieldValidator<ExpiryField>() {

    override fun validate(field: ExpiryField): ValidationResult2? {
        // the card holds a two-digit year and a 1-based month
        val shortYear = today.year % 100
        val shortMonth = today.month + 1

        // An unparsable year becomes 0, which usually fails the range check below.
        val year = stringToInt32(field.year) ?: 0

        // If shortYear is 24, years 24 through 74 pass and anything else fails.
        if (year < shortYear || year > shortYear + 50) {
            return ValidationResult2.NONE
        }

        val month = stringToInt32(field.month) ?: 0

        if (month > 12 || month < 1) {
            return ValidationResult2.NONE
        }

        // Only the current year needs the month check: with shortMonth 5, month 4 fails and month
        // 5 passes.
        return if (year == shortYear && month < shortMonth) {
            ValidationResult2.NONE
        } else {
            null
        }
    }
}
