package ru.cynetro.mybox.utils

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText

private const val COUNTRY_PREFIX = "+7"
private const val NATIONAL_DIGITS = 10

/**
 * A Russian number as people read it, "+7 (900) 123-45-67"; any other text is returned as it is.
 */
fun String.formatPhoneNumber(): String {
    val digits = filter { it.isDigit() }
    if (digits.length != NATIONAL_DIGITS + 1 || digits[0] != '7') return this
    return maskNational(digits.substring(1))
}

/**
 * Keeps the field in the "+7 (XXX) XXX-XX-XX" form while the user types and reports the number
 * as "+7XXXXXXXXXX", with whether all ten digits after the country code are there. A pasted
 * number that starts with 7 or 8 loses that first digit.
 */
fun EditText.addPhoneMask(onChanged: (phone: String, complete: Boolean) -> Unit) {
    inputType = InputType.TYPE_CLASS_PHONE
    addTextChangedListener(object : TextWatcher {
        private var formatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (formatting) return
            val text = s.toString()
            var digits = text.removePrefix(COUNTRY_PREFIX).filter { it.isDigit() }
            if (!text.startsWith(COUNTRY_PREFIX) && digits.length > NATIONAL_DIGITS && (digits[0] == '7' || digits[0] == '8')) {
                digits = digits.substring(1)
            }
            digits = digits.take(NATIONAL_DIGITS)
            val masked = maskNational(digits)
            if (masked != text) {
                formatting = true
                s.replace(0, s.length, masked)
                formatting = false
            }
            onChanged(COUNTRY_PREFIX + digits, digits.length == NATIONAL_DIGITS)
        }
    })
}

private fun maskNational(digits: String): String {
    if (digits.isEmpty()) return ""
    val out = StringBuilder("$COUNTRY_PREFIX (")
    digits.forEachIndexed { i, c ->
        when (i) {
            3 -> out.append(") ")
            6, 8 -> out.append('-')
        }
        out.append(c)
    }
    return out.toString()
}
