/*
 * Shows a sign-in card to guest users only, starting its background animation when the card
 * appears; clicking it runs a callback the caller supplies.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CartAuthBinding
import app.ui.extensions.gone
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.User

class CartAuthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CartAuthBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(user: User) {
        // The animation starts only when the layout background is an AnimationDrawable; for other
        // users the whole card is hidden.
        if (user.isGuestUser) {
            startAnimation()
            visible()
        } else {
            gone()
        }
    }

    private fun onCardClicked(clickCallback: () -> Unit, view: View) = clickCallback.invoke()

    private fun startAnimation() {
        ((binding.layout.background) as? AnimationDrawable)?.start()
    }

    /**
     * Sets the listener on the whole card, so a new callback replaces the earlier one.
     */
    fun setClickCallback(clickCallback: () -> Unit) {
        setOnClickListener { onCardClicked(clickCallback, it) }
    }
}
