/*
 * Renders a card-binding button in one of four states (normal, error, done and progress), each
 * with its own background, title text, colour, end icon and interactivity. Title, disabled and
 * state are plain fields. Callers set them and then call applyUpdate or refresh, which dispatches
 * to the matching apply method to restyle the same title and progress views. onClick runs only
 * while the button is in the normal state and not disabled.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.mybox.app.R
import app.binding.TextProgressBinding
import app.binding.telnotiaBindCardButtonTitle
import app.binding.telnotiaProgressBar
import com.yandex.pay.core.ui.views.interfaces.IBindCardButtonView
import com.yandex.pay.core.ui.views.interfaces.IBindCardButtonView.State
import wg.hide
import wg.show

internal class BindCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), IBindCardButtonView {

    private val binding = TextProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Changes to these properties take effect only on the next refresh.
     */
    override var title: String = ""
    override var disabled: Boolean = false
    override var state: State = State.NORMAL
    override var onClick: () -> Unit = {}

    init {
        isFocusable = true
        isClickable = true

        background = ResourcesCompat.getDrawable(resources, R.drawable.button_background, context.theme)
        foreground = ResourcesCompat.getDrawable(resources, R.drawable.button_foreground, context.theme)

        // The progress spinner is tinted once here, and no state changes its colour afterwards.
        binding.telnotiaProgressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.palette_white_alpha_060, context.theme),
            PorterDuff.Mode.SRC_IN
        )

        // setOnClickListener also makes the view clickable, so refresh runs after it to apply the
        // clickability of the current state.
        setOnClickListener(::handleClick)
        refresh()
    }

    private fun applyProgressState() {
        // Progress ignores title and disabled, shows a fixed label and blocks clicks and focus
        // without changing isEnabled.
        isFocusable = false
        isClickable = false

        background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_progress, context.theme)
        binding.telnotiaBindCardButtonTitle.setText(R.string.button_progress_label)
        binding.telnotiaBindCardButtonTitle.setTextColor(
            ResourcesCompat.getColor(resources, R.color.palette_white_alpha_060, context.theme)
        )
        binding.telnotiaBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        binding.telnotiaProgressBar.show()
        binding.telnotiaBindCardButtonTitle.show()
    }

    private fun applyNormalState() {
        binding.telnotiaProgressBar.hide()

        // Only the normal state honours disabled, also dimming the background and title colour.
        isFocusable = !disabled
        isClickable = !disabled
        isEnabled = !disabled

        background = ResourcesCompat.getDrawable(
            resources,
            if (disabled) R.drawable.button_background_disabled
            else R.drawable.button_background,
            context.theme
        )

        binding.telnotiaBindCardButtonTitle.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (disabled) R.color.palette_black_alpha_040
                else R.color.button_text,
                context.theme
            )
        )
        // Clears any error or done icon left by an earlier state, because the same title view is
        // reused across states.
        binding.telnotiaBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.telnotiaBindCardButtonTitle.text = title
        binding.telnotiaBindCardButtonTitle.show()
    }

    private fun applyErrorState() {
        binding.telnotiaProgressBar.hide()

        isFocusable = false
        isClickable = false
        // Unlike done and progress, error explicitly keeps the view enabled while still blocking
        // clicks and focus.
        isEnabled = true

        background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_error, context.theme)
        binding.telnotiaBindCardButtonTitle.setTextColor(
            ResourcesCompat.getColor(resources, R.color.palette_red, context.theme)
        )
        binding.telnotiaBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_error, 0
        )
        binding.telnotiaBindCardButtonTitle.text = title
        binding.telnotiaBindCardButtonTitle.show()
    }

    private fun applyDoneState() {
        binding.telnotiaProgressBar.hide()

        isFocusable = false
        isClickable = false

        background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_done, context.theme)
        // Done replaces the title with a fixed label, so the next switch back to normal or error
        // must set the title again, which both of those methods do.
        binding.telnotiaBindCardButtonTitle.setText(R.string.button_done_label)
        binding.telnotiaBindCardButtonTitle.setTextColor(
            ResourcesCompat.getColor(resources, R.color.palette_green, context.theme)
        )
        binding.telnotiaBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_done, 0
        )
        binding.telnotiaBindCardButtonTitle.show()
    }

    override fun applyUpdate() = refresh()

    fun refresh() {
        // Each call restyles the view from the current state, disabled and title.
        when (state) {
            State.NORMAL -> applyNormalState()
            State.ERROR -> applyErrorState()
            State.DONE -> applyDoneState()
            State.PROGRESS -> applyProgressState()
        }
    }

    private fun handleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // This check in code backs up isClickable, since state or disabled may change without a
        // refresh while the view still accepts clicks.
        if (disabled || state != State.NORMAL) return
        onClick()
    }
}
