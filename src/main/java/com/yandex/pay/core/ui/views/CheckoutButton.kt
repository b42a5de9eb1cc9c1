/*
 * Draws a checkout button whose look is driven by a stored state, a disabled flag and a text
 * value. The setters only record new values and change nothing on screen; a caller must then call
 * applyUpdate, which runs render. render picks one apply function per state, and each one shows or
 * hides the shimmer, the button container and the progress group, sets isEnabled and swaps the
 * root background. Clicks on the view run whichever callback was stored most recently.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.ShimmerGroupBinding
import app.binding.telnotiaButtonContainer
import app.binding.telnotiaCheckoutProgressIndicationGroup
import app.binding.telnotiaProgressIndicationTitle
import app.binding.telnotiaShimmer
import com.yandex.pay.core.ui.views.interfaces.ICheckoutButtonView
import ru.mybox.app.R
import views.ViewVisibility

internal class CheckoutButton : ConstraintLayout, ICheckoutButtonView {
    private val binding: ShimmerGroupBinding
    private var value: String = ""
    /**
     * Starts as true, so the render in the constructor shows the disabled background and leaves
     * the view not enabled until setDisabled(false) and applyUpdate are called.
     */
    private var disabled: Boolean = true

    /**
     * The listener set in the constructor reads this field at click time, so a callback passed to
     * setOnClick later takes effect without registering the listener again.
     */
    private var onClick: () -> Unit = {}

    private var state: ICheckoutButtonView.State = ICheckoutButtonView.State.NORMAL

    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val inflater = LayoutInflater.from(context)
        binding = ShimmerGroupBinding.inflate(inflater, this)

        // SRC_IN keeps the spinner's shape but paints it in the progress colour.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            ResourcesCompat.getColor(resources, R.color.checkout_button_progress, context.theme),
            PorterDuff.Mode.SRC_IN
        )

        // The same drawable instance is given to the root and the shimmer; later states replace
        // the root background, but the shimmer keeps this one.
        val background = ResourcesCompat.getDrawable(resources, R.drawable.checkout_button_background, context.theme)
        binding.root.background = background
        binding.root.foreground = ResourcesCompat.getDrawable(resources, R.drawable.checkout_button_foreground, context.theme)
        binding.root.isClickable = true
        binding.root.isFocusable = true

        binding.telnotiaShimmer.background = background
        setOnClickListener { onClick() }
        // Rendering here makes the view match the default NORMAL state and disabled flag as soon
        // as it is built.
        render()
    }

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private fun applyLoading() {
        ViewVisibility.hide(binding.telnotiaCheckoutProgressIndicationGroup)
        ViewVisibility.hide(binding.telnotiaButtonContainer)
        ViewVisibility.show(binding.telnotiaShimmer)
        isEnabled = false
        binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.checkout_button_background_pending, context.theme)

        // Clears the end icon that applyError adds, so it does not remain after a move from ERROR
        // to LOADING.
        binding.telnotiaProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun applyNormal() {
        ViewVisibility.hide(binding.telnotiaShimmer)
        ViewVisibility.hide(binding.telnotiaCheckoutProgressIndicationGroup)
        ViewVisibility.show(binding.telnotiaButtonContainer)
        // For example, with disabled set to false, isEnabled becomes true and the normal
        // background is used instead of the disabled one.
        isEnabled = !disabled
        val background = if (disabled) R.drawable.checkout_button_background_disabled else R.drawable.checkout_button_background
        binding.root.background =
            ResourcesCompat.getDrawable(resources, background, context.theme)
    }

    private fun applyError() {
        ViewVisibility.hide(binding.telnotiaShimmer)
        ViewVisibility.hide(binding.telnotiaButtonContainer)
        ViewVisibility.hide(binding.telnotiaCheckoutProgressIndicationGroup)
        ViewVisibility.show(binding.telnotiaProgressIndicationTitle)
        isEnabled = false

        binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.checkout_button_background_error, context.theme)
        binding.telnotiaProgressIndicationTitle.setTextColor(
            ResourcesCompat.getColor(resources, R.color.checkout_button_error_text, context.theme)
        )
        binding.telnotiaProgressIndicationTitle.setText(R.string.checkout_button_error)
        binding.telnotiaProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_checkout_error,
            0
        )
    }

    private fun applyCheckingOut() {
        ViewVisibility.hide(binding.telnotiaShimmer)
        ViewVisibility.hide(binding.telnotiaButtonContainer)
        ViewVisibility.show(binding.telnotiaCheckoutProgressIndicationGroup)
        isEnabled = false

        binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.checkout_button_background_pending, context.theme)
        binding.telnotiaProgressIndicationTitle.setTextColor(
            ResourcesCompat.getColor(resources, R.color.checkout_button_progress, context.theme)
        )
        binding.telnotiaProgressIndicationTitle.setText(R.string.checkout_button_checking_out)
        // Removes the error icon so the checking-out text appears without it.
        binding.telnotiaProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Both LOADING and CHECKED_OUT use the same loading look. The text is set after the state
     * branch in every state, so it stays current even while it is hidden.
     */
    fun render() {
        when (state) {
            ICheckoutButtonView.State.NORMAL -> applyNormal()
            ICheckoutButtonView.State.LOADING -> applyLoading()
            ICheckoutButtonView.State.CHECKING_OUT -> applyCheckingOut()
            ICheckoutButtonView.State.CHECKED_OUT -> applyLoading()
            ICheckoutButtonView.State.ERROR -> applyError()
        }

        binding.primaryTextView.text = value
    }

    override fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    /**
     * Only stores the value, and the same holds for setDisabled and setValue. Several changes can
     * be set first and then drawn together with a single applyUpdate.
     */
    override fun setState(state: ICheckoutButtonView.State) {
        this.state = state
    }

    override fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    override fun setValue(value: String) {
        this.value = value
    }

    override fun applyUpdate() = render()
}
