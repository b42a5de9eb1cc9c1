package ru.cynetro.mybox.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Card number input: digits only, shown in groups of four; the callback gets the digits and
 * whether the number is long enough (16 digits, up to 19).
 */
fun EditText.formatCardNumber(onChanged: (String, Boolean) -> Unit) =
    formatDigits(maxDigits = 19, format = { it.chunked(4).joinToString(" ") }) { digits ->
        onChanged(digits, digits.length >= 16)
    }

/**
 * Card expiry input: four digits shown as MM/YY; the callback gets the digits (MMYY) and whether
 * all four are there.
 */
fun EditText.formatCardExpireDate(onChanged: (String, Boolean) -> Unit) =
    formatDigits(maxDigits = 4, format = { if (it.length > 2) it.substring(0, 2) + "/" + it.substring(2) else it }) { digits ->
        onChanged(digits, digits.length == 4)
    }

private fun EditText.formatDigits(maxDigits: Int, format: (String) -> String, onDigits: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private var selfChange = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (selfChange || s == null) return
            val digits = s.filter { it.isDigit() }.take(maxDigits).toString()
            val formatted = format(digits)
            if (formatted != s.toString()) {
                selfChange = true
                s.replace(0, s.length, formatted)
                selfChange = false
            }
            onDigits(digits)
        }
    })
}
