package com.yandex.pay.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PlusPointsBinding
import app.pay.button.PayButtonRenderer
import app.pay.button.PayButtonState
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import com.yandex.pay.core.utils.LanguageCode
import nh.currentLocale

/**
 * The pay SDK's pay button: its logo, and the account's card or avatar once known, in a colour
 * scheme and a size class; a tap runs the listener (the app starts the payment sheet from it).
 */
class TelnoTiaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    enum class ColorScheme {
        LIGHT,
        DARK,
        BY_THEME,
    }

    private val binding = PlusPointsBinding.inflate(LayoutInflater.from(context), this)

    private val renderer = PayButtonRenderer(binding)

    private var state: PayButtonState? = null

    var colorScheme: ColorScheme = ColorScheme.BY_THEME
        set(value) {
            field = value
            render()
        }

    var size: YandexPayButtonSizeRange = YandexPayButtonSizeRange.LARGE
        set(value) {
            field = value
            render()
        }

    init {
        if (id == View.NO_ID) id = View.generateViewId()
        isClickable = true
        render()
    }

    /**
     * Shows [state]: the card and the avatar the button is personalized with.
     */
    fun setState(state: PayButtonState) {
        this.state = state
        render()
    }

    fun setOnPayClickListener(listener: () -> Unit) = setOnClickListener { listener() }

    private fun render(state: PayButtonState? = this.state) {
        val language = if (currentLocale(context).language == LanguageCode.RU.code) LanguageCode.RU else LanguageCode.EN
        if (state == null) {
            renderer.render(size, colorScheme, language)
        } else {
            renderer.render(size, colorScheme, language, state)
        }
    }
}
