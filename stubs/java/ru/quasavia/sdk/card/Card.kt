// Stand-in for the card part of the QuasaVia payment SDK (not served by any registry): the number,
// expiry and CVV checks the card screen makes, and the cryptogram handed to the payment gateway.
// The checks are real (Luhn, length by card type, a month and a year not in the past); the
// cryptogram is no encryption: it carries the public id, the BIN, the last four digits and the
// expiry, never the whole number or the CVV, so the stand-in backend can tell which card paid.
package ru.quasavia.sdk.card

import android.util.Base64
import java.util.Calendar

object Card {

    private fun digits(value: String?) = value.orEmpty().filter { it.isDigit() }

    @JvmStatic
    fun isValidNumber(number: String?): Boolean {
        val digits = digits(number)
        if (digits.length !in 13..19) return false
        var sum = 0
        digits.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }

    /** The expiry as MMYY (a slash between them is allowed); it holds until the month's end. */
    @JvmStatic
    fun isValidExpDate(expDate: String?): Boolean {
        val digits = digits(expDate)
        if (digits.length != 4) return false
        val month = digits.substring(0, 2).toInt()
        val year = 2000 + digits.substring(2, 4).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH) + 1
        return year > nowYear || (year == nowYear && month >= nowMonth)
    }

    /** Three digits, four for American Express. */
    @JvmStatic
    fun isValidCvv(number: String?, cvv: String?): Boolean {
        val length = if (CardType.getType(number) == CardType.AMERICAN_EXPRESS) 4 else 3
        return cvv != null && cvv.length == length && cvv.all { it.isDigit() }
    }

    /** Null when the card data is not valid, as the SDK answers. */
    @JvmStatic
    fun cardCryptogram(number: String?, expDate: String?, cvv: String?, publicId: String?): String? {
        if (!isValidNumber(number) || !isValidExpDate(expDate) || !isValidCvv(number, cvv) || publicId.isNullOrEmpty()) {
            return null
        }
        val digits = digits(number)
        val payload = listOf(publicId, digits.take(6), digits.takeLast(4), digits(expDate)).joinToString(";")
        return Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)
    }
}
