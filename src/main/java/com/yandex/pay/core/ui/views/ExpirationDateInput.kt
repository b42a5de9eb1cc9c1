package com.yandex.pay.core.ui.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field of the card-binding form: the month and year the card expires (MM/YY).
 */
internal class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        hint = "ММ/ГГ"
        inputType = InputType.TYPE_CLASS_DATETIME
        filters = arrayOf(InputFilter.LengthFilter(5))
    }

    /**
     * What was typed, without spaces.
     */
    val value: String get() = text?.toString().orEmpty().replace(" ", "")
}
