/*
 * Header bar that shows either the logo and avatar or a back button, chosen by the root flag, and
 * passes back-button and avatar taps to callbacks its owner supplies. The logo is picked once, at
 * construction, from the configured locale; a later change to root takes effect only after
 * updateViews runs again.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.utils.LanguageCode
import avatar.AvatarViewApi
import jh.IHeaderView
import sdk.core.CoreComponentHolder
import kg.Drawables
import nh.currentLocale
import app.binding.HeaderViewBinding
import wg.hide
import wg.requireDrawable
import wg.show

internal class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IHeaderView {

    /**
     * Plain property with no setter logic, so assigning it does not refresh the views; call
     * updateViews afterwards.
     */
    override var root: Boolean = true
    override var onBackButtonClick: (() -> Unit)? = null

    val avatar: AvatarViewApi

    private val binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs after binding is inflated, so the child views exist; the first updateViews applies the
     * default root = true layout.
     */
    init {
        avatar = binding.telnotiaAvatar
        binding.telnotiaMainLogoTitle.setImageDrawable(resolveLogo(context))
        binding.telnotiaBackButton.setOnClickListener(::onBackClick)
        updateViews()
    }

    /**
     * SYSTEM falls back to the device locale: a language equal to LanguageCode.RU's code gives the
     * Russian logo, and any other language gives the English one.
     */
    private fun resolveLogo(context: Context): Drawable {
        val logo = when (CoreComponentHolder.component.config.locale) {
            TelnoTiaLocale.SYSTEM -> {
                if (currentLocale(context).language == LanguageCode.RU.code) {
                    Drawables.logoRu
                } else {
                    Drawables.logoEn
                }
            }
            TelnoTiaLocale.RU -> Drawables.logoRu
            TelnoTiaLocale.EN -> Drawables.logoEn
        }

        return context.requireDrawable(logo)
    }

    // A root header shows the logo and avatar, a nested one shows only the back button
    override fun updateViews() {
        if (root) {
            binding.telnotiaBackButton.hide()
            binding.telnotiaMainLogoTitle.show()
            binding.telnotiaAvatar.show()
        } else {
            binding.telnotiaMainLogoTitle.hide()
            binding.telnotiaAvatar.hide()
            binding.telnotiaBackButton.show()
        }
    }

    /**
     * Matches the View.OnClickListener signature so it can be passed as a function reference; the
     * clicked view is ignored.
     */
    private fun onBackClick(view: View) {
        invokeBackButtonClick()
    }

    private fun invokeBackButtonClick() {
        // Does nothing while no callback is set.
        onBackButtonClick?.invoke()
    }

    fun setOnAvatarClickListener(
        onAvatarClick: () -> Unit,
    ) {
        // Replaces any earlier avatar listener.
        binding.telnotiaAvatar.setOnClickListener { onAvatarClick() }
    }
}
