/*
 * Contract for a card-number input that its owner drives through focus, error and finish-editing
 * callbacks, a brand icon, a content formatter, validation against a ValidationResult, and
 * clearing, setting or reading its text.
 */
package com.yandex.pay.core.ui.views.interfaces

import app.pay.request.ValidationResult

internal interface ICardNumberInput {

    val hasFocus: Boolean

    fun requestFocus()

    fun setOnError(onError: (Int) -> Unit)

    fun setBrandIcon(image: Int)

    fun setContentFormatter(formatter: (String) -> String)

    fun setOnFinishEditing(onFinishEditing: () -> Unit)

    fun validate(error: ValidationResult): Boolean

    fun clear()

    fun setTextFieldValue(text: String)

    fun getTextFieldValue(): String

    enum class TextState {
        FULL,
        MASKED
    }
}
