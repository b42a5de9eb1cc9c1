/*
 * Shows an avatar image with a name, or a shimmer placeholder while no image is set, and turns
 * interaction off while the view is disabled.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ShimmerCardBinding
import app.binding.telnotiaAvatarImage
import app.binding.telnotiaAvatarName
import app.binding.telnotiaShimmer
import avatar.AvatarViewApi
import wg.hide
import wg.show

internal class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    AvatarViewApi {

    private val binding =
        ShimmerCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Setting image, name or disabled changes no views by itself; a refresh call is needed
     * afterwards.
     */
    override var image: Drawable? = null
    override var name: String = ""
    override var disabled: Boolean = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        binding.telnotiaAvatarImage.clipToOutline = true
        // Because image is still null here, the first pass shows the shimmer instead of the name
        // and image.
        refresh()
    }

    override fun refresh() {
        // The name text is always assigned, but it is only shown together with the image.
        binding.telnotiaAvatarName.text = name

        if (image == null) {
            binding.telnotiaAvatarName.hide()
            binding.telnotiaAvatarImage.hide()
            binding.telnotiaShimmer.show()
        } else {
            binding.telnotiaShimmer.hide()
            binding.telnotiaAvatarName.show()
            binding.telnotiaAvatarImage.show()
            binding.telnotiaAvatarImage.setImageDrawable(image)
        }

        with(binding.root) {
            // All three flags are derived from disabled alone, so one refresh enables or disables
            // the root consistently.
            isClickable = !disabled
            isFocusable = !disabled
            isEnabled = !disabled
        }
    }
}
