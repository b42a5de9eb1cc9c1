package com.yandex.pay.core.ui.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field of the card-binding form: the card number.
 */
internal class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        hint = "Номер карты"
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(19))
    }

    /**
     * What was typed, without spaces.
     */
    val value: String get() = text?.toString().orEmpty().replace(" ", "")
}
